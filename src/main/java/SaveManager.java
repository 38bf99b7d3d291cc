/*
 * Saves the whole game state into one record of a RecordStore and restores it in place. saveGame
 * writes the Game, League, Team and Player fields into a DataOutputStream in a fixed order, and
 * loadGame reads them back in exactly that order into the objects already held. No length or
 * version is stored, so the write sequence and the read sequence must change together. Both
 * methods work on the game and league references taken in the constructor, and they reuse the team
 * and player fields as loop cursors.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveManager
{ public FuMaMidlet midlet=null;
  /**
   * The store is opened or created once in the constructor. Record 1 is the only record the save
   * and load methods use.
   */
  private RecordStore recordStore = null;
  public GameState game=null;
  public League league=null;
  /**
   * Cursor fields, not owned data: the save and load loops overwrite them, so after either call
   * they point to the last team (index 17) and the last player (index 36).
   */
  public Team team=null;
  public Player player=null;
  public SaveManager(FuMaMidlet midlet)
  { 
	this.midlet=midlet;
	try
	{ recordStore = RecordStore.openRecordStore("fumadata", true);
    }
	catch (RecordStoreException ex)
	{ System.out.println (ex);
      ex.printStackTrace();
	}
    // These references are read once, so saving and loading always act on the Game and League that
    // the midlet held when this manager was built.
    game=midlet.game;
    league=game.league;
  }
  /**
   * Any failure while closing is caught, printed as a short marker and otherwise ignored.
   */
  public final  void closeStore()
  { try
    {recordStore.closeRecordStore();
    }
	catch(Exception e){System.out.println ("***");}
  }
  
  /**
   * Record layout: 12 game ints, round, user team name, 54 team names, then 18 teams of name, 5
   * tactics, 6 training, motto, points and bonus, then 37 players of name and 19 ints. A
   * DataOutputStream writes each int as 4 bytes and each string as a 2-byte length plus modified
   * UTF-8.
   * Returns false when the record could not be written.
   */
  public final boolean saveGame() 
  { ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos); 
    try 
	{ // Speichere das Game 
      dos.writeInt(game.money);
      dos.writeInt(game.level);
      dos.writeInt(game.season);
      dos.writeInt(game.capacity[0]);   
      dos.writeInt(game.capacity[1]);      
      dos.writeInt(game.capacity[2]);      
      dos.writeInt(game.upgrades[0]);       
      dos.writeInt(game.upgrades[1]);      
      dos.writeInt(game.upgrades[2]);   
      dos.writeInt(game.prices[0]);   
      dos.writeInt(game.prices[1]);   
      dos.writeInt(game.prices[2]);   
      // Speichere die Liga
      dos.writeInt(league.round);
	  dos.writeUTF(league.userTeamName); 
      // 54 names cover three blocks of 18, one block per level, which League.setTeamNames indexes
      // with 18*(level-1).
      for(int t=0;t<54;t++)
	  {dos.writeUTF(league.teamNames[t]);}
      // Speichere die Teams
      for(int n=0;n<18;n++)
	  {team=(Team)league.teams.elementAt(n);
                          dos.writeUTF(team.name);
    		              dos.writeInt(team.lineup[0]);
						  dos.writeInt(team.lineup[1]);
    					  dos.writeInt(team.lineup[2]);
						  dos.writeInt(team.lineup[3]);
						  dos.writeInt(team.lineup[4]);
                          dos.writeInt(team.training[0]);
						  dos.writeInt(team.training[1]);
						  dos.writeInt(team.training[2]);
						  dos.writeInt(team.training[3]);
						  dos.writeInt(team.training[4]);
						  dos.writeInt(team.training[5]);
						  dos.writeUTF(team.formationName);
						  dos.writeInt(team.points);
						  dos.writeInt(team.goals);
      }
	  // Speichere die Players
	  for(int n=0;n<37;n++)
	  {player=(Player)league.players.elementAt(n);
		                    dos.writeUTF(player.name);
    		                dos.writeInt(player.position);
						    dos.writeInt(player.technique);
    					    dos.writeInt(player.strength);
						    dos.writeInt(player.condition);
                            dos.writeInt(player.finishing);
						    dos.writeInt(player.age);
                            dos.writeInt(player.status);
						    dos.writeInt(player.number);
						    dos.writeInt(player.rating);
                            dos.writeInt(player.transferState);
                            dos.writeInt(player.availableFrom);
                            dos.writeInt(player.availableUntil);
                            dos.writeInt(player.matchCount);
                            dos.writeInt(player.buyPrice);
                            dos.writeInt(player.salary);
                            dos.writeInt(player.sellPrice);
                            dos.writeInt(player.trainingCount);
                            dos.writeInt(player.retirementAge);
                            dos.writeInt(player.suspension);
      }
    } 
	catch (IOException ex)
	{System.out.println (ex);
     ex.printStackTrace();
     return false;
    }
    // The whole state becomes one byte array, so a save replaces the previous one as a single
    // record write.
    byte[] data  = baos.toByteArray();
    if (recordStore == null) return false;
    try
	{ if (recordStore.getNumRecords() > 0)
	  {recordStore.setRecord(1, data, 0, data.length);
      }
      else 
	  {recordStore.addRecord(data, 0, data.length);
      }
    } 
	catch (RecordStoreException rsex)
	{System.out.println (rsex);
     rsex.printStackTrace();
     return false;
	}
    return true;
  }
  
  /**
   * Reads record 1 back field by field into the existing objects, so the League must already hold
   * 18 teams and 37 players. Nothing new is created, and fields not in the record keep their
   * current values.
   */
  public final void loadGame()
  { if (recordStore == null) return;
    try 
	{ if (recordStore.getNumRecords() > 0)
      {ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(1)); 
	   DataInputStream dis = new DataInputStream(bais);
       try 
	   { // Lade das Game
  	     // Every read must follow the order of the writes in saveGame. A mismatch shifts all later
  	     // fields, and reading a string where an int was written corrupts the data.
  	     game.money = dis.readInt();
                            game.level = dis.readInt();
                            game.season = dis.readInt();
                            game.capacity[0] = dis.readInt();
                            game.capacity[1] = dis.readInt();
		                    game.capacity[2] = dis.readInt();;
                            game.upgrades[0] = dis.readInt();
                            game.upgrades[1] = dis.readInt();
                            game.upgrades[2] = dis.readInt();
                            game.prices[0] = dis.readInt();
                            game.prices[1] = dis.readInt();
		                    game.prices[2] = dis.readInt();
                            // Lade die Liga
                            league.round=dis.readInt();
                            league.userTeamName=dis.readUTF();
                            for(int t=0;t<54;t++)
							{league.teamNames[t]=dis.readUTF();
							}
							// Lade die Teams
		                    for(int n=0;n<18;n++)
		                    {team=(Team)league.teams.elementAt(n);
                             team.name=dis.readUTF();
							 team.lineup[0] = dis.readInt();
                             team.lineup[1] = dis.readInt();
                             team.lineup[2] = dis.readInt();  
                             team.lineup[3] = dis.readInt();
		                     team.lineup[4] = dis.readInt(); 
                             team.training[0] =dis.readInt();
                             team.training[1] = dis.readInt();
                             team.training[2]=dis.readInt();
                             team.training[3] = dis.readInt();
                             team.training[4]=dis.readInt();
		                     team.training[5] = dis.readInt();
                             team.formationName=dis.readUTF();
						     // adjustToLevel receives game.level, which was already restored from
						     // the start of the record. It runs before points and bonus are read,
						     // so those two saved values are set after whatever it does.
						     team.resetFormation(game.level);
                             team.points = dis.readInt();
                             team.goals =dis.readInt();
                            }
							// Lade die Spieler
						    for(int t=0;t<37;t++)
						    {player=(Player)league.players.elementAt(t);
		                     player.name=dis.readUTF();
    		                 player.position=dis.readInt();
						     player.technique=dis.readInt();
    					     player.strength=dis.readInt();
						     player.condition=dis.readInt();
                             player.finishing=dis.readInt();
						     player.age=dis.readInt();
                             player.status=dis.readInt();
						     player.number=dis.readInt();
						     player.rating=dis.readInt();
                             player.transferState=dis.readInt();
                             player.availableFrom=dis.readInt();
                             player.availableUntil=dis.readInt();
                             player.matchCount=dis.readInt();
                             player.buyPrice=dis.readInt();
                             player.salary=dis.readInt();
                             player.sellPrice=dis.readInt();
                             player.trainingCount=dis.readInt();
                             player.retirementAge=dis.readInt();
                             player.suspension=dis.readInt();
							}
        } 
		catch (EOFException ex)
		{System.out.println (ex);
         ex.printStackTrace();
		}
	    catch (IOException ex)
		{System.out.println (ex);
         ex.printStackTrace();
		}
      }
      else 
	  {System.out.println("Nichts zum laden da!");
	  }
    }
    catch (RecordStoreException ex)
	{System.out.println (ex);
     ex.printStackTrace();
	}
  }
}
