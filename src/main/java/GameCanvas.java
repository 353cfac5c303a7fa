/*
 * Holds the state of a MIDP game and the static methods that a timer task and a paint task use to
 * read and change it. The key callbacks only record input: the held keys, the raw code in state,
 * and the arming and confirming flags. A java.util.Timer owned by the canvas runs GameTickTask
 * every 50 ms. Painting runs through PaintTask, and the busy flag passes each frame from the tick
 * to the painter: repaintState sets it when a frame is due and paintFrame clears it after drawing.
 * Eight slots share index k across frames, slots, active, lastTick, timers and the request arrays,
 * and every time stamp is taken from the tick's now.
 */
import java.io.IOException;
import java.util.Timer;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game: its state, the timer that runs GameTickTask, the keys, and the verbs that the tick calls.
 */
class GameCanvas extends Canvas
{
  /**
   * Length of each per-slot array below. Slot indices run 0..7, and slotLimit starts at this
   * count.
   */
  static final int SPRITES = 8;
  /**
   * Scroll distance at which updateWorld moves on to the next level, checked against scrollX after
   * each advance.
   */
  static final int LEVEL_LENGTH = 600;

  /**
   * Resource path of an image to show. repaintState loads it, starts nextLevel and sets this back
   * to null.
   */
  String pendingScreen;
  String name = ".png";
  int lastDelay;
  final Timer timer = new Timer();
  Image screen;
  /**
   * state is the raw code of the key last pressed, or -10000 once any key is released. mode is 3
   * normally and 5 while a throw is armed. target, aim, hoverSlot and selected each hold a slot
   * index waiting for the tick, or -1 for none.
   */
  int state = -10000, lastState = -10000, mode = 3, level, nextLevel, target = -1, aim = -1, hoverSlot = -1, selected = -1;
  /**
   * ammo is the loaded count and reserve the whole stock. Each shot takes one from both, and
   * refill is min(10, reserve) as of the last shot.
   */
  int hoverArg = 90, selectedArg = 91, ammo = 10, reserve = 30, refill = 10, lastAmmo, stepA, stepB, stepC, boostLevel;
  int keyCode, keyRepeat, cooldown, direction = 2, phase, seed, drift, firstSlot, slotLimit = SPRITES, watchSlot = 2;
  int pointIndex, bonusTimer, ax, ay, az, ticks;
  /**
   * step is a 16.16 fixed-point distance per millisecond: updateWorld multiplies it by elapsedMs
   * and shifts the product right by 16.
   */
  long now, start, elapsedMs, step, delay, speed, scrollStep, scrollX, velocityX, velocityY, armedAt, armWindow = 300;
  long lastHit, pauseSince, shotAt, lastKey, timersAt, counterAt, phaseAt, lastPoll, flashAt, pulseRaisedAt, pulseLoweredAt, hoverAt;
  long selectedAt, targetAt, targetSince, targetWindow = 300, aimAt, bonusAt, idleSince, menuSince, menuWindow = 200;
  /**
   * busy marks a frame as due: repaintState sets it and paintFrame clears it. hideNotify raises
   * locked and paused.
   */
  boolean changed, playing = true, paused, pauseLatched, locked, busy, reset = true, boost, frozen, armed, inMenu;
  boolean menuOpen, confirmed, wasMenu, hitReady, empty, held, running, facingLeft, grounded = true, jumpReady;
  boolean jumping, switching, keyFlag, twoStep, pulse, bonusReady, bonusActive, bonusFlag;
  /**
   * keys is indexed by the number key() returns: 4 and 6 are left and right, 2 and 8 are up and
   * down, 5 is fire and 0 is boost.
   */
  boolean[] keys = new boolean[10], active = new boolean[SPRITES], latched = new boolean[SPRITES];
  boolean[] flags = new boolean[SPRITES], fired = new boolean[SPRITES], targetLatched = new boolean[SPRITES];
  /**
   * Each slots row is {index, step, steps, delay} as spawnSlot builds it. table rows are {frame,
   * steps, delay}, points holds one {dx, dy} move, and defaults is the row that slot 0 restarts
   * from on levels 7 and 8.
   */
  int[][] slots = new int[SPRITES][], table = new int[SPRITES][], points = new int[1][2], defaults = {{5, 2, 250}};
  byte[] frames = new byte[SPRITES], stepFrames = {5, 6};
  int[] stepDelays = {200, 300}, counters = new int[1], order = new int[SPRITES], bonusLimits = {60}, bonusCounts = {0, 1, 1, 1, 1};
  int[] targetFrame = new int[SPRITES], targetSteps = new int[SPRITES], targetDelay = new int[SPRITES], targetStep = new int[SPRITES];
  int[] aimFrame = new int[SPRITES], aimSteps = new int[SPRITES];
  /**
   * timers count down in milliseconds. Only positive values run, and reaching 0 raises fired and
   * flags for the slot.
   */
  long[] lastTick = new long[SPRITES], timers = new long[SPRITES];

  GameCanvas()
  {
    // All clock fields start from one reading, so the first spans measured from timersAt and
    // counterAt are zero.
    now = start = timersAt = counterAt = phaseAt = System.currentTimeMillis();
    for (int k = 0; k < SPRITES; k++) {
      order[k] = k;
      // Each row is {frame, steps, delay}: slot 4, for example, gets frame 40, 3 steps and a 200
      // ms delay.
      table[k] = new int[] {10 * k, 2 + k % 3, 100 + 25 * k};
      targetFrame[k] = 70 + k;
      targetSteps[k] = 3;
      targetDelay[k] = 60;
      targetStep[k] = 1;
      aimFrame[k] = 80 + k;
      aimSteps[k] = 2;
      spawnSlot(this, k, table[k][0], table[k][1], table[k][2]);
    }
    // order is the identity here, so these lines start slot 2's countdown at 3000 ms and slot 3's
    // at 1500 ms.
    timers[order[watchSlot]] = 3000;
    timers[order[3]] = 1500;
    targetLatched[3] = true;
    setUpLevel(1);
    // Scheduled last because the task runs on the timer's own thread and may read the fields at
    // once. It first runs after 50 ms, then every 50 ms.
    timer.schedule(new GameTickTask(this, null), 50, 50);
  }

  /**
   * The level's own values; the ammo stock carries over.
   */
  private void setUpLevel(int n)
  {
    level = n;
    // Speed grows by 60 per level: level 1 gives 120 and level 8 gives 540.
    speed = 60 * (n + 1);
    // Only levels 7 and 8 use two-step mode, which sets firstSlot to 1 and restarts slot 0 from
    // defaults (frame 5, 2 steps, 250 ms). Level 8 also latches slot 0.
    twoStep = n == 7 || n == 8;
    firstSlot = twoStep ? 1 : 0;
    latched[0] = n == 8;
    // Any level from 9 up opens the menu, so starting nextLevel 9 or 10 ends play.
    inMenu = menuOpen = n >= 9;
    if (twoStep) {
      spawnSlot(this, 0, defaults[0][0], defaults[0][1], defaults[0][2]);
    }
  }

  protected void paint(Graphics g)
  {
    // Painting is handed to a PaintTask that runs at once on the Graphics this call supplies.
    new PaintTask(this, g, null).run();
  }

  protected void keyPressed(int code)
  {
    int k = key(code);
    if (k >= 0) {
      keys[k] = true;
    }
    // state keeps the raw code, even for keys that key() cannot map.
    state = code;
    // Stamped with the tick's now rather than the wall clock, so key times line up with the other
    // stamps.
    lastKey = now;
    // In an open menu, key 5 only sets confirmed. finishGame acts on it.
    if (menuOpen && k == 5) {
      confirmed = true;
    }
    // In throw mode, key 5 re-arms the throw with a fresh stamp. Any other key, unmapped ones
    // included, cancels the throw and drops the pending target.
    if (mode == 5 && k == 5) {
      armed = true;
      armedAt = now;
    } else if (mode == 5) {
      mode = 3;
      target = -1;
    }
  }

  protected void keyReleased(int code)
  {
    int k = key(code);
    if (k >= 0) {
      keys[k] = false;
    }
    // Any release resets state to the no-key value, even while another key is still down.
    state = -10000;
  }

  /**
   * The key number 0..9 that a key code stands for, the game actions as 2, 4, 6, 8 and 5; -1 for none.
   */
  private int key(int code)
  {
    // Number keys are tested first, so getGameAction decides only for other codes.
    if (code >= KEY_NUM0 && code <= KEY_NUM9) {
      return code - KEY_NUM0;
    }
    int action = getGameAction(code);
    return action == UP ? 2 : action == LEFT ? 4 : action == RIGHT ? 6 : action == DOWN ? 8 : action == FIRE ? 5 : -1;
  }

  protected void hideNotify()
  {
    // Clearing pauseLatched makes tickPaused take a fresh pauseSince for this pause.
    locked = paused = true;
    pauseLatched = false;
  }

  protected void showNotify()
  {
    // Only the lock lifts here. paused stays set until setPaused clears it.
    locked = false;
  }

  static void repaintState(GameCanvas game)
  {
    // A pending screen is loaded and its level started before the frame is marked due.
    if (game.pendingScreen != null) {
      try {
        game.screen = Image.createImage(game.pendingScreen);
      } catch (IOException e) {
      }
      game.setUpLevel(game.nextLevel);
      game.pendingScreen = null;
    }
    // Marks a frame as due. paintFrame clears this once it has drawn.
    game.busy = true;
  }

  static void paintFrame(GameCanvas game, Graphics g)
  {
    int anchor = Graphics.TOP | Graphics.LEFT;
    g.setColor(0xffffff);
    // Clears the whole canvas to white before anything is drawn in black.
    g.fillRect(0, 0, game.getWidth(), game.getHeight());
    g.setColor(0);
    if (game.screen != null) {
      g.drawImage(game.screen, 0, 0, anchor);
    } else {
      for (int k = 0; k < SPRITES; k++) {
        // Slot k's frame number sits at x = 2 + k·width/8. On a 240-pixel canvas, slot 3 is drawn
        // at x = 92.
        g.drawString(String.valueOf(game.frames[k]), 2 + k * game.getWidth() / SPRITES, 4, anchor);
      }
      g.drawString("Level " + game.level + "  Ammo " + game.ammo + "/" + game.reserve, 2, 24, anchor);
      g.drawString("Bonus " + game.bonusTimer + (game.menuOpen ? "  Game over: 5" : ""), 2, 44, anchor);
    }
    // Clearing busy tells the tick that the due frame has been painted.
    game.busy = false;
  }

  static void spawnSlot(GameCanvas game, int k, int frame, int steps, int delay, int step)
  {
    // Frames are stored as bytes, so a frame above 127 wraps negative: 200 becomes -56.
    game.frames[k] = (byte) frame;
    // A new row is built each time, so respawning replaces slot k's animation state instead of
    // editing it.
    game.slots[k] = new int[] {k, step, steps, delay};
    game.active[k] = true;
    // The slot's clock starts at the current tick's now.
    game.lastTick[k] = game.now;
  }

  /**
   * Spawns with the default step of 1.
   */
  static void spawnSlot(GameCanvas game, int k, int frame, int steps, int delay) { spawnSlot(game, k, frame, steps, delay, 1); }

  static void aimTarget(GameCanvas game, int k, int frame, int steps, int delay, int step)
  {
    spawnSlot(game, k, frame, steps, delay, step);
    // Clearing target after spawning lets updateRequests pick a new target.
    game.target = -1;
  }

  static void aimTarget(GameCanvas game, int k, int frame, int steps, int delay) { aimTarget(game, k, frame, steps, delay, 1); }

  static void fireTarget(GameCanvas game, int k, int frame, int steps, int delay, int step)
  {
    aimTarget(game, k, frame, steps, delay, step);
    // Clearing fired stops updateRequests from choosing this slot as target again.
    game.fired[k] = false;
  }

  static void fireAim(GameCanvas game, int k, int frame, int steps)
  {
    // Takes the delay from the slot's own table row rather than from an argument.
    spawnSlot(game, k, frame, steps, game.table[k][2]);
    game.aim = -1;
  }

  static void hoverSlot(GameCanvas game, int k, int frame)
  {
    // Only the frame changes here. The slot's row, active flag and clock stay as they were.
    game.frames[k] = (byte) frame;
    game.hoverSlot = -1;
  }

  static void selectSlot(GameCanvas game, int k, int frame)
  {
    game.frames[k] = (byte) frame;
    game.selected = -1;
  }

  static void consumeAmmo(GameCanvas game)
  {
    // Each shot takes one from both the loaded count and the whole stock.
    game.ammo--;
    game.reserve--;
  }

  /**
   * The refill is capped at 10: a reserve of 25 gives 10, a reserve of 7 gives 7, and an empty
   * reserve gives 0.
   */
  static void reloadAmmo(GameCanvas game) { game.refill = Math.min(10, game.reserve); }

  static void updateWorld(GameCanvas game)
  {
    // Multiplication binds before the shift, so the whole product is shifted. Step 32768 over 50
    // ms gives 25, doubled to 50 when boostLevel is 1. The fraction lost to the shift is dropped
    // on every call.
    game.scrollX += (game.step * game.elapsedMs >> 16) * (1 + game.boostLevel);
    // A boost counts for this one advance only.
    game.boostLevel = 0;
    // Scrolling advances levels only up to 8. Levels 9 and up come only through nextLevel.
    if (game.scrollX >= LEVEL_LENGTH && game.level < 8) {
      game.scrollX = 0;
      game.setUpLevel(game.level + 1);
    }
    // An emptied stock becomes one hit, stamped with lastHit for the hit timing.
    if (game.empty) {
      game.empty = false;
      game.lastHit = game.now;
      game.hitReady = true;
    }
    // Holding fire re-arms a throw on every call while ammo lasts, not only when the key is first
    // pressed.
    if (game.keys[5] && game.ammo > 0) {
      game.mode = 5;
      game.armed = true;
      game.armedAt = game.now;
    }
  }

  static void finishGame(GameCanvas game)
  {
    // Only a confirmed menu quits. The timer is cancelled first so that no tick runs against the
    // destroyed MIDlet; without confirmation the menu opens instead.
    if (game.confirmed) {
      game.timer.cancel();
      MeatToEat.getInstance().destroyApp(true);
    } else {
      game.inMenu = game.menuOpen = true;
    }
  }

  static void tickPaused(GameCanvas game)
  {
    // Only the first call of a pause stamps pauseSince, so the pause length counts from when it
    // began.
    if (!game.pauseLatched) {
      game.pauseLatched = true;
      game.pauseSince = game.now;
    }
  }

  static void fireArmed(GameCanvas game)
  {
    game.armed = false;
    // With no ammo the throw is disarmed without a shot, yet the cooldown of 3 is still set.
    if (game.ammo > 0) {
      consumeAmmo(game);
      reloadAmmo(game);
    }
    game.cooldown = 3;
  }

  static void releaseHold(GameCanvas game) { game.held = false; }

  static void pollInput(GameCanvas game)
  {
    // dx is right minus left and dy is down minus up. Holding both opposing keys gives 0, and key
    // 6 alone gives (1, 0).
    game.points[game.pointIndex][0] = (game.keys[6] ? 1 : 0) - (game.keys[4] ? 1 : 0);
    game.points[game.pointIndex][1] = (game.keys[8] ? 1 : 0) - (game.keys[2] ? 1 : 0);
    game.boost = game.keys[0];
    // Cooldown counts down by one per poll and stops at 0.
    if (game.cooldown > 0) {
      game.cooldown--;
    }
    // A reset request lasts only until the first poll.
    game.reset = false;
  }

  /**
   * Runs and turns on keys 4 and 6; the last polled move shifts ax and the height ay (0 on the ground).
   */
  static void updatePlayer(GameCanvas game)
  {
    int[] move = game.points[game.pointIndex];
    // Either horizontal key counts as running. direction is 1 while running and 2 otherwise.
    game.running = game.keys[4] || game.keys[6];
    game.direction = game.running ? 1 : 2;
    // A turn is wanted when the pressed key points away from the current facing. applySwitch
    // carries the turn out.
    game.switching = game.keys[4] && !game.facingLeft || game.keys[6] && game.facingLeft;
    game.ax += move[0] * game.stepA;
    // Up (dy -1) raises the height, and the height never drops below the ground. With stepA 3 and
    // key 2 held, ay goes 0, 3, 6.
    game.ay = Math.max(0, game.ay - move[1] * game.stepA);
    game.az = (int) game.scrollX;
    game.grounded = game.ay == 0;
    game.jumpReady = !game.grounded;
  }

  static void applySwitch(GameCanvas game)
  {
    game.switching = false;
    game.facingLeft = !game.facingLeft;
  }

  static void updateTimers(GameCanvas game)
  {
    for (int k = 0; k < SPRITES; k++) {
      int t = game.order[k];
      // Only positive timers run. Zero and negative values, such as -1, stay idle.
      if (game.timers[t] > 0) {
        // Subtracts the span since timersAt, floored at 0: 1500 ms left with 60 ms gone leaves
        // 1440. This method does not advance timersAt, so setTimersAt must move it on between
        // calls or the same span is subtracted twice.
        game.timers[t] = Math.max(0, game.timers[t] - (game.now - game.timersAt));
        if (game.timers[t] == 0) {
          // The timer is read through order[k], but fired and flags are raised at k. With the
          // identity order set up in the constructor, the two match.
          game.fired[k] = game.flags[k] = true;
        }
      }
    }
  }

  /**
   * Adds the span since counterAt. As with timersAt, the caller must advance counterAt between
   * calls.
   */
  static void updateCounter(GameCanvas game) { game.counters[0] += (int) (game.now - game.counterAt); }

  /**
   * Takes the counter in hundreds, wrapped to 0..4: a counter of 450 gives phase 4, and 150 gives
   * 1.
   */
  static void updatePhase(GameCanvas game) { game.phase = game.counters[0] / 100 % 5; }

  static void updateRequests(GameCanvas game)
  {
    for (int k = 0; k < SPRITES; k++) {
      // The lowest-numbered fired slot becomes the target, and only when no target is pending.
      if (game.fired[k] && game.target == -1) {
        game.target = k;
      }
      // Each raised flag is consumed once and routed by priority. A fired slot restarts the target
      // window, and a latched slot becomes the aim. Any other slot becomes a hover while running
      // or a selection otherwise. A later slot overwrites an earlier aim, hover or selection in
      // the same pass.
      if (game.flags[k]) {
        game.flags[k] = false;
        if (game.fired[k]) {
          game.targetSince = game.now;
        } else if (game.latched[k]) {
          game.aim = k;
        } else if (game.running) {
          game.hoverSlot = k;
        } else {
          game.selected = k;
        }
      }
    }
  }

  /**
   * The bonus is active only when it is ready and time is left on its timer.
   */
  static void updateBonus(GameCanvas game) { game.bonusActive = game.bonusReady && game.bonusTimer > 0; }

  /**
   * Mixes the clock and the three positions into a rolling hash in long arithmetic, then masks the
   * result to a non-negative int.
   */
  static void updateSeed(GameCanvas game, long now, int ax, int ay, int az) { game.seed = (int) (game.seed * 31L + now + ax + ay + az) & 0x7fffffff; }

  /**
   * Depends only on n: n = 1 gives -15 and n = 7 gives 15.
   */
  static int getRandomOffset(GameCanvas game, int n) { return n * 5 - 20; }

  static void clampDrift(GameCanvas game, int value) { game.drift = value; }

  static void flash(GameCanvas game) { game.ticks++; }

  static void resetIdle(GameCanvas game) { game.ticks = 0; }

  static void raiseBonusTimer(GameCanvas game, int n)
  {
    // Every change stamps bonusAt, lowering included.
    game.bonusTimer += n;
    game.bonusAt = game.now;
  }

  /**
   * Lowering is a raise by -n.
   */
  static void lowerBonusTimer(GameCanvas game, int n) { raiseBonusTimer(game, -n); }

  /**
   * Static accessors for the tasks. The array getters return the canvas's own arrays, so writes
   * through them change the game directly.
   */
  static int getState(GameCanvas game) { return game.state; }
  static int getLastState(GameCanvas game) { return game.lastState; }
  static int getMode(GameCanvas game) { return game.mode; }
  static long getSpeed(GameCanvas game) { return game.speed; }
  static int getStepA(GameCanvas game) { return game.stepA; }
  static int getStepB(GameCanvas game) { return game.stepB; }
  static int getStepC(GameCanvas game) { return game.stepC; }
  static long getDelay(GameCanvas game) { return game.delay; }
  static long getScrollX(GameCanvas game) { return game.scrollX; }
  static long getNow(GameCanvas game) { return game.now; }
  static long getStart(GameCanvas game) { return game.start; }
  static long getArmedAt(GameCanvas game) { return game.armedAt; }
  static long getArmWindow(GameCanvas game) { return game.armWindow; }
  static long getLastHit(GameCanvas game) { return game.lastHit; }
  static long getPauseSince(GameCanvas game) { return game.pauseSince; }
  static long getShotAt(GameCanvas game) { return game.shotAt; }
  static int getAmmo(GameCanvas game) { return game.ammo; }
  static int getReserve(GameCanvas game) { return game.reserve; }
  static int getRefill(GameCanvas game) { return game.refill; }
  static long getLastKey(GameCanvas game) { return game.lastKey; }
  static int getAx(GameCanvas game) { return game.ax; }
  static int getAy(GameCanvas game) { return game.ay; }
  static int getAz(GameCanvas game) { return game.az; }
  static int getLevel(GameCanvas game) { return game.level; }
  static int getFirstSlot(GameCanvas game) { return game.firstSlot; }
  static int getSlotLimit(GameCanvas game) { return game.slotLimit; }
  static int getWatchSlot(GameCanvas game) { return game.watchSlot; }
  static int getPointIndex(GameCanvas game) { return game.pointIndex; }
  static long getLastPoll(GameCanvas game) { return game.lastPoll; }
  static int getCooldown(GameCanvas game) { return game.cooldown; }
  static int getDirection(GameCanvas game) { return game.direction; }
  static int getPhase(GameCanvas game) { return game.phase; }
  static int getSeed(GameCanvas game) { return game.seed; }
  static int getDrift(GameCanvas game) { return game.drift; }
  static long getFlashAt(GameCanvas game) { return game.flashAt; }
  static long getPulseRaisedAt(GameCanvas game) { return game.pulseRaisedAt; }
  static long getPulseLoweredAt(GameCanvas game) { return game.pulseLoweredAt; }
  static int getHoverSlot(GameCanvas game) { return game.hoverSlot; }
  static int getHoverArg(GameCanvas game) { return game.hoverArg; }
  static long getHoverAt(GameCanvas game) { return game.hoverAt; }
  static int getSelected(GameCanvas game) { return game.selected; }
  static int getSelectedArg(GameCanvas game) { return game.selectedArg; }
  static long getSelectedAt(GameCanvas game) { return game.selectedAt; }
  static int getTarget(GameCanvas game) { return game.target; }
  static long getTargetAt(GameCanvas game) { return game.targetAt; }
  static long getTargetSince(GameCanvas game) { return game.targetSince; }
  static long getTargetWindow(GameCanvas game) { return game.targetWindow; }
  static int getAim(GameCanvas game) { return game.aim; }
  static long getAimAt(GameCanvas game) { return game.aimAt; }
  static long getBonusAt(GameCanvas game) { return game.bonusAt; }
  static int getBonusTimer(GameCanvas game) { return game.bonusTimer; }
  static long getIdleSince(GameCanvas game) { return game.idleSince; }
  static long getMenuSince(GameCanvas game) { return game.menuSince; }
  static long getMenuWindow(GameCanvas game) { return game.menuWindow; }
  static String getName(GameCanvas game) { return game.name; }
  static boolean[] getKeys(GameCanvas game) { return game.keys; }
  static int[][] getSlots(GameCanvas game) { return game.slots; }
  static int[] getStepDelays(GameCanvas game) { return game.stepDelays; }
  static boolean[] getActive(GameCanvas game) { return game.active; }
  static long[] getLastTick(GameCanvas game) { return game.lastTick; }
  static byte[] getFrames(GameCanvas game) { return game.frames; }
  static byte[] getStepFrames(GameCanvas game) { return game.stepFrames; }
  static boolean[] getLatched(GameCanvas game) { return game.latched; }
  static int[][] getDefaults(GameCanvas game) { return game.defaults; }
  static int[][] getTable(GameCanvas game) { return game.table; }
  static boolean[] getFlags(GameCanvas game) { return game.flags; }
  static int[] getCounters(GameCanvas game) { return game.counters; }
  static long[] getTimers(GameCanvas game) { return game.timers; }
  static int[] getOrder(GameCanvas game) { return game.order; }
  static boolean[] getFired(GameCanvas game) { return game.fired; }
  static int[][] getPoints(GameCanvas game) { return game.points; }
  static boolean[] getTargetLatched(GameCanvas game) { return game.targetLatched; }
  static int[] getTargetFrame(GameCanvas game) { return game.targetFrame; }
  static int[] getTargetSteps(GameCanvas game) { return game.targetSteps; }
  static int[] getTargetDelay(GameCanvas game) { return game.targetDelay; }
  static int[] getTargetStep(GameCanvas game) { return game.targetStep; }
  static int[] getAimFrame(GameCanvas game) { return game.aimFrame; }
  static int[] getAimSteps(GameCanvas game) { return game.aimSteps; }
  static int[] getBonusLimits(GameCanvas game) { return game.bonusLimits; }
  static int[] getBonusCounts(GameCanvas game) { return game.bonusCounts; }
  static boolean isPlaying(GameCanvas game) { return game.playing; }
  static boolean isPaused(GameCanvas game) { return game.paused; }
  static boolean isResetRequested(GameCanvas game) { return game.reset; }
  static boolean isBoost(GameCanvas game) { return game.boost; }
  static boolean isFrozen(GameCanvas game) { return game.frozen; }
  static boolean isArmed(GameCanvas game) { return game.armed; }
  static boolean isInMenu(GameCanvas game) { return game.inMenu; }
  static boolean isBusy(GameCanvas game) { return game.busy; }
  static boolean isLocked(GameCanvas game) { return game.locked; }
  static boolean isHitReady(GameCanvas game) { return game.hitReady; }
  static boolean isPauseLatched(GameCanvas game) { return game.pauseLatched; }
  static boolean isTwoStep(GameCanvas game) { return game.twoStep; }
  static boolean isSwitching(GameCanvas game) { return game.switching; }
  static boolean isFacingLeft(GameCanvas game) { return game.facingLeft; }
  static boolean isGrounded(GameCanvas game) { return game.grounded; }
  static boolean isJumpReady(GameCanvas game) { return game.jumpReady; }
  static boolean isRunning(GameCanvas game) { return game.running; }
  static boolean isBonusActive(GameCanvas game) { return game.bonusActive; }
  static boolean isMenuOpen(GameCanvas game) { return game.menuOpen; }
  static boolean isConfirmed(GameCanvas game) { return game.confirmed; }
  static void setChanged(GameCanvas game, boolean value) { game.changed = value; }
  static void setLastState(GameCanvas game, int value) { game.lastState = value; }
  static void setTarget(GameCanvas game, int value) { game.target = value; }
  /**
   * Sets the tick clock that every other stamp is taken from.
   */
  static void setTimeStamp(GameCanvas game, long value) { game.now = value; }
  static void setElapsedMs(GameCanvas game, long value) { game.elapsedMs = value; }
  static void setStep(GameCanvas game, long value) { game.step = value; }
  static void setStartNow(GameCanvas game, long value) { game.start = value; }
  static void setDelay(GameCanvas game, long value) { game.delay = value; }
  static void setStepA(GameCanvas game, int value) { game.stepA = value; }
  static void setStepB(GameCanvas game, int value) { game.stepB = value; }
  static void setStepC(GameCanvas game, int value) { game.stepC = value; }
  static void setBoostLevel(GameCanvas game, int value) { game.boostLevel = value; }
  static void setScrollStep(GameCanvas game, long value) { game.scrollStep = value; }
  static void setVelocityX(GameCanvas game, long value) { game.velocityX = value; }
  static void setVelocityY(GameCanvas game, long value) { game.velocityY = value; }
  static void setFrozen(GameCanvas game, boolean value) { game.frozen = value; }
  static void setArmedAt(GameCanvas game, long value) { game.armedAt = value; }
  static void setHitReady(GameCanvas game, boolean value) { game.hitReady = value; }
  static void setPaused(GameCanvas game, boolean value) { game.paused = value; }
  static void setShotAt(GameCanvas game, long value) { game.shotAt = value; }
  static void setLastAmmo(GameCanvas game, int value) { game.lastAmmo = value; }
  static void setEmpty(GameCanvas game, boolean value) { game.empty = value; }
  static void setAmmo(GameCanvas game, int value) { game.ammo = value; }
  static void setKeyRepeat(GameCanvas game, int value) { game.keyRepeat = value; }
  static void setTimersAt(GameCanvas game, long value) { game.timersAt = value; }
  static void setCounterAt(GameCanvas game, long value) { game.counterAt = value; }
  static void setPhaseAt(GameCanvas game, long value) { game.phaseAt = value; }
  static void setHeld(GameCanvas game, boolean value) { game.held = value; }
  static void setKeyCode(GameCanvas game, int value) { game.keyCode = value; }
  static void setKeyFlag(GameCanvas game, boolean value) { game.keyFlag = value; }
  static void setJumping(GameCanvas game, boolean value) { game.jumping = value; }
  static void setDrift(GameCanvas game, int value) { game.drift = value; }
  static void setPollAt(GameCanvas game, long value) { game.lastPoll = value; }
  static void setFlashTime(GameCanvas game, long value) { game.flashAt = value; }
  static void setPulse(GameCanvas game, boolean value) { game.pulse = value; }
  static void setPulseRaisedTime(GameCanvas game, long value) { game.pulseRaisedAt = value; }
  static void setPulseLoweredTime(GameCanvas game, long value) { game.pulseLoweredAt = value; }
  static void setHoverTime(GameCanvas game, long value) { game.hoverAt = value; }
  static void setSelectedTime(GameCanvas game, long value) { game.selectedAt = value; }
  static void setTargetTime(GameCanvas game, long value) { game.targetAt = value; }
  static void setAimTime(GameCanvas game, long value) { game.aimAt = value; }
  static void setBonusReady(GameCanvas game, boolean value) { game.bonusReady = value; }
  static void setBonusTime(GameCanvas game, int value) { game.bonusTimer = value; }
  static void setBonusFlag(GameCanvas game, boolean value) { game.bonusFlag = value; }
  static void setIdleSince(GameCanvas game, long value) { game.idleSince = value; }
  static void setMenuSince(GameCanvas game, long value) { game.menuSince = value; }
  static void setWasMenu(GameCanvas game, boolean value) { game.wasMenu = value; }
  static void setConfirmed(GameCanvas game, boolean value) { game.confirmed = value; }
  static void setPendingScreen(GameCanvas game, String value) { game.pendingScreen = value; }
  static void setNextLevel(GameCanvas game, int value) { game.nextLevel = value; }
}
