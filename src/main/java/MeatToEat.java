import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MeatToEat extends MIDlet {
	 private GameCanvas game ;
	 	 
	 /**
	  * Set by the constructor; getInstance returns null until the MIDlet has been constructed.
	  */
	 public static MeatToEat instance;
	 
	 public static MeatToEat getInstance() {
		  
		 return instance;
	 }
	
  /**
   * Creates a new MeatToEat. 
   */
  public MeatToEat() {
    
	
	  instance = this;
  }
	 


  /**
   * Starts the game.
   */
  public void startApp() {

	  // Only the first startApp call builds and shows the canvas, so a resumed MIDlet goes on with the same GameCanvas.
	  if (game == null) {
		  game = new GameCanvas();

		  Display.getDisplay(this).setCurrent(game);
	  }

	
  }


  /**
   * Nothing to do when paused.
   */
  public void pauseApp() {
	 	  
  }

  /**
   * Destroys the game.
   */
  public void destroyApp(boolean unconditional) {
	
    notifyDestroyed();
	
  }

}
