/*
 * Boots the MeatToEat MIDlet in MicroEmulator's headless runner and waits until its display shows
 * a GameCanvas. Every test except the first then cancels the canvas's timer, so each GameTickTask
 * run comes from tick(). Tests age time stamps with ago() to get past the game's time windows,
 * then assert on the fields the tick changed. The first test keeps the real timer and lets ticks
 * and paints run on their own.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MeatToEat the way the emulator does, then runs the game's own tick on the canvas it shows.
 */
public class GameTest
{
  private static GameCanvas start() throws Exception
  {
    // Keeping the previous instance stops a MIDlet left over from an earlier test being taken for
    // the new one.
    MeatToEat before = MeatToEat.getInstance();
    // Uses the system class loader, so the canvas the MIDlet shows can be cast to the test's
    // GameCanvas class.
    Headless.main(new String[] {"--appclassloader", "system", "MeatToEat"});
    // Polls every 10 ms, up to 1000 times (about 10 s), until a new instance shows a GameCanvas.
    for (int i = 0; i < 1000 && (MeatToEat.getInstance() == before || !(current() instanceof GameCanvas)); i++) {
      Thread.sleep(10);
    }
    return (GameCanvas) current();
  }

  private static Object current()
  {
    // Null until a MIDlet instance exists.
    return MeatToEat.getInstance() == null ? null : Display.getDisplay(MeatToEat.getInstance()).getCurrent();
  }

  /** The started game with its timer stopped, so that each tick is the test's own. */
  private static GameCanvas game() throws Exception
  {
    GameCanvas game = start();
    game.timer.cancel();
    return game;
  }

  /** One tick after the last frame was painted. */
  private static void tick(GameCanvas game)
  {
    // Marks the last frame as painted, so the tick's play step is not held back.
    game.busy = false;
    new GameTickTask(game, null).run();
  }

  private static long ago(long ms)
  {
    // Wall-clock time ms milliseconds back, used to set stamps so that a window looks elapsed.
    return System.currentTimeMillis() - ms;
  }

  @Test
  public void startShowsTheGameWhoseTimerTicksAndPaintsThroughAResumeUntilDestroyed() throws Exception
  {
    GameCanvas game = start();
    long stamp = game.now;
    Thread.sleep(500);
    // The real timer has ticked, and at least one shot has drawn on the reserve.
    assertTrue(game.now > stamp);
    assertTrue("play runs only once the due frame is painted", game.reserve < 30);
    MeatToEat midlet = MeatToEat.getInstance();
    // Pauses and then resumes the MIDlet through the emulator's MIDlet access.
    MIDletBridge.getMIDletAccess(midlet).pauseApp();
    MIDletBridge.getMIDletAccess(midlet).startApp();
    Thread.sleep(200);
    assertSame("a resumed MIDlet goes on with the same game", game, current());
    assertFalse(game.locked);
    game.timer.cancel();
    midlet.destroyApp(true);
    assertNull(MIDletBridge.getMIDletContext(midlet));
  }

  @Test
  public void timingFollowsTheSpeedAndTheChangedFlagTheState() throws Exception
  {
    GameCanvas game = game();
    game.speed = 500;
    game.state = Canvas.KEY_NUM4;
    tick(game);
    // Speed 500 gives a step of 32768, half of the 1 << 16 fixed-point unit.
    assertEquals(32768, game.step);
    assertEquals(26666, game.delay);
    assertTrue(game.changed);
    game.speed = 0;
    // The key state is unchanged on this tick, so changed drops.
    tick(game);
    assertEquals(3, game.stepA);
    assertEquals(4, game.stepB);
    assertEquals(4000, game.delay);
    assertFalse(game.changed);
  }

  @Test
  public void aPendingScreenLoadsAndStartsTheNextLevelWhileTheTickOnlyRepaints() throws Exception
  {
    GameCanvas game = game();
    long stamp = game.now;
    // The path is built with the game's own name suffix.
    game.pendingScreen = "/c6" + game.name;
    game.nextLevel = 9;
    tick(game);
    // now is unchanged, which shows this tick only repainted.
    assertEquals(stamp, game.now);
    assertNull(game.pendingScreen);
    assertNotNull(game.screen);
    assertEquals(9, game.level);
  }

  @Test
  public void keyFiveEntersThrowModeWhereTheArmedShotFiresAfter50Ms() throws Exception
  {
    GameCanvas game = game();
    tick(game);
    game.keyPressed(Canvas.KEY_NUM5);
    tick(game);
    assertEquals(5, game.mode);
    int reserve = game.reserve;
    // Ages the arming stamp past 50 ms, so the next tick fires the armed throw.
    game.armedAt = ago(60);
    tick(game);
    assertFalse(game.armed);
    assertEquals(reserve - 1, game.reserve);
    game.keyPressed(Canvas.KEY_NUM4);
    assertEquals(3, game.mode);
    assertEquals(-1, game.target);
  }

  @Test
  public void aHitFinishesTheGame2000MsLaterIntoTheMenu() throws Exception
  {
    GameCanvas game = game();
    game.empty = true;
    tick(game);
    tick(game);
    assertTrue(game.hitReady);
    assertFalse(game.inMenu);
    // Ages the hit past 2000 ms, so the tick finishes the unconfirmed game into the menu.
    game.lastHit = ago(2001);
    tick(game);
    assertFalse(game.hitReady);
    assertTrue(game.inMenu && game.menuOpen);
  }

  @Test
  public void hidingStopsPlayAndTheLatchedPauseEnds3000MsAfterShowing() throws Exception
  {
    GameCanvas game = game();
    game.hideNotify();
    // While hidden, the tick uses no ammo.
    tick(game);
    assertEquals(30, game.reserve);
    game.showNotify();
    tick(game);
    assertTrue(game.paused && game.pauseLatched);
    // Ages the pause past 3000 ms, so the tick lifts it.
    game.pauseSince = ago(3001);
    tick(game);
    assertFalse(game.paused);
  }

  @Test
  public void ammoRunsDownRefillsAndRunsOutIntoAHit() throws Exception
  {
    GameCanvas game = game();
    tick(game);
    tick(game);
    assertEquals(9, game.ammo);
    assertEquals(29, game.reserve);
    game.ammo = 0;
    // With no ammo and the last shot over 3000 ms old, the tick reloads to the full 10.
    game.shotAt = ago(3001);
    tick(game);
    assertEquals(10, game.ammo);
    game.ammo = game.reserve = 0;
    game.refill = 0;
    game.shotAt = ago(3001);
    tick(game);
    // With nothing left to reload, the tick turns the empty stock into a hit.
    assertTrue(game.hitReady);
  }

  @Test
  public void slotsAnimateWrapAndReturnToTheirOwnAnimation() throws Exception
  {
    GameCanvas game = game();
    game.latched[6] = true;
    // Latched slot 6 starts at frame 10 with 4 steps and is expected to cycle 11, 12, 13, then
    // wrap to 10. Unlatched slot 4 is expected to end back on its table row.
    GameCanvas.spawnSlot(game, 6, 10, 4, -1);
    GameCanvas.spawnSlot(game, 4, 3, 2, -1);
    int[] frames = new int[4];
    for (int i = 0; i < 4; i++) {
      tick(game);
      frames[i] = game.frames[6];
    }
    assertArrayEquals(new int[] {11, 12, 13, 10}, frames);
    assertEquals(game.table[4][0], game.frames[4]);
    assertEquals(game.table[4][1], game.slots[4][2]);

    // Slot 2's timer is stopped and the slot left fired with a step-2 animation. After one tick
    // its timer reads -1 and fired is clear.
    game.timers[game.order[game.watchSlot]] = 0;
    game.fired[game.watchSlot] = true;
    GameCanvas.spawnSlot(game, game.watchSlot, 20, 2, -1, 2);
    tick(game);
    assertEquals(-1, game.timers[game.order[game.watchSlot]]);
    assertFalse(game.fired[game.watchSlot]);

    // Level 7 at full scroll moves to level 8. There, slot 0 shows the stepFrames pair and
    // switches frame once its lastTick is a second old.
    game.level = 7;
    game.scrollX = GameCanvas.LEVEL_LENGTH;
    tick(game);
    assertEquals(8, game.level);
    assertEquals(game.stepFrames[0], game.frames[0]);
    game.lastTick[0] = ago(1000);
    tick(game);
    assertEquals(game.stepFrames[1], game.frames[0]);
    assertEquals(game.stepDelays[0], game.lastDelay);
    assertTrue(game.flags[0]);
  }

  @Test
  public void polledKeysGiveKeyCodesTheJumpAndABoundedDrift() throws Exception
  {
    GameCanvas game = game();
    tick(game);
    assertEquals("the reset request leaves key 2 held", Canvas.KEY_NUM1, game.keyCode);
    // A lastPoll of 0 makes a poll due on this tick.
    game.lastPoll = 0;
    tick(game);
    assertEquals(3, game.frames[4]);
    assertEquals(6, game.slots[4][2]);
    game.cooldown = 2;
    game.lastPoll = 0;
    tick(game);
    assertEquals(Canvas.KEY_NUM5, game.keyCode);
    game.keys[6] = true;
    // With key 6 held and the counter pinned to phase 4, drift has to stay within ±15 over 30
    // polls.
    for (int i = 0; i < 30; i++) {
      game.counters[0] = 450;
      game.lastPoll = 0;
      tick(game);
      assertTrue(game.drift >= -15 && game.drift <= 15);
    }
  }

  @Test
  public void requestsPlayOnceTheirWindowHasPassedAndALatchedTargetFiresAfter5000Ms() throws Exception
  {
    GameCanvas game = game();
    game.hoverSlot = 1;
    game.selected = 5;
    game.aim = 6;
    game.target = 7;
    // A targetAt of just now keeps the target within its window while hover, selection and aim
    // play at once. Setting targetAt to 0 then lets the target play.
    game.targetAt = ago(0);
    tick(game);
    assertEquals(game.hoverArg, game.frames[1]);
    assertEquals(game.selectedArg, game.frames[5]);
    assertEquals(game.aimFrame[6], game.frames[6]);
    assertEquals(7, game.target);
    game.targetAt = 0;
    tick(game);
    assertEquals(game.targetFrame[7], game.frames[7]);
    assertEquals(-4, game.hoverSlot + game.selected + game.aim + game.target);

    // Slot 3 is target-latched: its fired flag holds at 4900 ms and clears past 5000 ms.
    game.fired[3] = true;
    game.targetSince = ago(4900);
    game.targetAt = 0;
    tick(game);
    assertTrue(game.fired[3]);
    game.targetSince = ago(5001);
    game.targetAt = 0;
    tick(game);
    assertFalse(game.fired[3]);
  }

  @Test
  public void theBonusTimerRisesTurnsActiveFallsAndRaisesTheFlag() throws Exception
  {
    GameCanvas game = game();
    tick(game);
    assertEquals(6, game.bonusTimer);
    // Starting at 48, the bonus turns ready and climbs to 51. With 3 left and the counter at 150,
    // it leaves ready and raises bonusFlag.
    game.bonusTimer = 48;
    game.bonusAt = 0;
    tick(game);
    assertTrue(game.bonusReady);
    game.bonusAt = 0;
    tick(game);
    assertEquals(51, game.bonusTimer);
    game.bonusTimer = 3;
    game.counters[0] = 150;
    game.bonusAt = 0;
    tick(game);
    assertFalse(game.bonusReady);
    assertTrue(game.bonusFlag);
  }

  @Test
  public void outsidePlayTheIdleStateIsReset() throws Exception
  {
    GameCanvas game = game();
    // Mode 1 is outside play, so the tick clears the tick count and stamps idleSince.
    game.mode = 1;
    game.ticks = 5;
    tick(game);
    assertEquals(0, game.ticks);
    assertEquals(game.now, game.idleSince);
  }

  @Test
  public void confirmingTheMenuShowsTheEndingScreenThenQuits() throws Exception
  {
    GameCanvas game = game();
    game.inMenu = game.menuOpen = true;
    // Confirming at level 1 starts level 9. At level 8 it reaches level 10 with a loaded screen,
    // and a second confirm with menuSince 0 destroys the MIDlet.
    game.keyPressed(Canvas.KEY_NUM5);
    tick(game);
    assertEquals(9, game.level);
    game = game();
    game.level = 8;
    game.inMenu = game.menuOpen = true;
    game.keyPressed(Canvas.KEY_NUM5);
    tick(game);
    assertEquals(10, game.level);
    assertNotNull(game.screen);
    MeatToEat midlet = MeatToEat.getInstance();
    game.keyPressed(Canvas.KEY_NUM5);
    game.menuSince = 0;
    tick(game);
    assertNull(MIDletBridge.getMIDletContext(midlet));
  }

  @Test
  public void thePainterDrawsOnlyADueFrameAndSurvivesOneThatThrows() throws Exception
  {
    GameCanvas game = game();
    Image image = Image.createImage(4, 4);
    Graphics g = image.getGraphics();
    g.fillRect(0, 0, 4, 4);
    int[] pixel = new int[1];
    // With busy false no frame is due, so the black image stays black. With busy true the frame is
    // painted white.
    game.busy = false;
    new PaintTask(game, g, null).run();
    image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
    assertEquals(0, pixel[0] & 0xffffff);
    game.busy = true;
    new PaintTask(game, g, null).run();
    image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
    assertEquals(0xffffff, pixel[0] & 0xffffff);
    game.busy = true;
    // A null Graphics makes the paint throw, and the task is expected to survive it.
    new PaintTask(game, null, null).run();
  }
}
