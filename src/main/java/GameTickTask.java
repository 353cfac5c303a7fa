/*
 * Drives one timer tick of the game by reading and writing the state of a GameCanvas through its
 * static accessors, then asking the canvas to repaint. While a screen is pending, a tick only
 * repaints. Otherwise it first derives timing values from the current speed, which are clamped,
 * scaled and turned into velocities. It then branches once on the canvas state: a frozen tick,
 * mode 5, play in mode 3, any mode other than 3, or the mode-3 menu. Most paths end with
 * repaintState followed by repaint. Each periodic action inside a branch is gated by its own
 * timestamp, which the action stamps again after it runs.
 */
import java.util.TimerTask;
import javax.microedition.lcdui.Canvas;

/**
 * Periodic game tick: updates timing, input and game state, then repaints.
 */
final class GameTickTask extends TimerTask
{
  /**
   * The canvas whose fields every step of run reads and writes; the task keeps no state of its own
   * between ticks.
   */
  private final GameCanvas game;
  
  private GameTickTask(GameCanvas canvas)
  {
    this.game = canvas;
  }
  
  public final void run()
  {
    // A pending screen holds the tick to repainting only, and skips every update until the screen
    // is cleared; the menu branch below sets it on confirm.
    if (this.game.pendingScreen != null) {
      GameCanvas.repaintState(this.game);
      this.game.repaint();
      return;
    }
    int state = GameCanvas.getState(this.game);
    // The changed flag is true only when the state differs from the last tick's and is not the
    // -10000 sentinel, so moving into the sentinel never counts as a change.
    if ((GameCanvas.getLastState(this.game) != state) && (state != -10000)) {
      GameCanvas.setChanged(this.game, true);
    } else {
      GameCanvas.setChanged(this.game, false);
    }
    GameCanvas.setLastState(this.game, state);
    // Outside mode 3 the target is reset every tick to the -10000 sentinel.
    if (GameCanvas.getMode(this.game) != 3) {
      GameCanvas.setTarget(this.game, -10000);
    }
    if ((GameCanvas.isPlaying(this.game)) && (!GameCanvas.isPaused(this.game))) {
      GameCanvas.releaseHold(this.game);
    }
    // A reset request clears keys 0 to 9 and then leaves only key 2 pressed.
    if (GameCanvas.isResetRequested(this.game)) {
      for (int j = 0; j < 10; j++) {
        GameCanvas.getKeys(this.game)[j] = false;
      }
      GameCanvas.getKeys(this.game)[2] = true;
    }
    GameCanvas.setTimeStamp(this.game, System.currentTimeMillis());
    GameCanvas.setElapsedMs(this.game, GameCanvas.getNow(this.game) - GameCanvas.getStart(this.game));
    
    // This is a 16.16 fixed-point value per millisecond: a speed of 1000 gives (1000 << 16) / 1000
    // = 65536, which is 1.0, and a speed of 500 gives 32768.
    GameCanvas.setStep(this.game, (GameCanvas.getSpeed(this.game) << 16) / 1000L);
    GameCanvas.setStartNow(this.game, GameCanvas.getNow(this.game));
    // A speed of 0 falls back to 3000; any other speed gives speed × 200, which the bounds below
    // then clamp, for example 50 → 10000 and 200 → 40000 → 20000.
    if (GameCanvas.getSpeed(this.game) != 0L) {
      GameCanvas.setDelay(this.game, GameCanvas.getSpeed(this.game) * 200L);
    } else {
      GameCanvas.setDelay(this.game, 3000L);
    }
    // Each step grows with speed and is bounded afterwards: at speed 8, stepA = 1 + 1 = 2 → 3 and
    // stepB = 1 + 2 = 3 → 4; at speed 480, stepC = 1 + 30 = 31 → 30.
    GameCanvas.setStepA(this.game, 1 + (int) (GameCanvas.getSpeed(this.game) >> 3));
    GameCanvas.setStepB(this.game, 1 + (int) (GameCanvas.getSpeed(this.game) >> 2));
    GameCanvas.setStepC(this.game, 1 + (int) (GameCanvas.getSpeed(this.game) >> 4));
    if (GameCanvas.getStepA(this.game) < 3) {
      GameCanvas.setStepA(this.game, 3);
    }
    if (GameCanvas.getStepB(this.game) < 4) {
      GameCanvas.setStepB(this.game, 4);
    }
    if (GameCanvas.getStepC(this.game) > 30) {
      GameCanvas.setStepC(this.game, 30);
    }
    if (GameCanvas.getDelay(this.game) < 3000L) {
      GameCanvas.setDelay(this.game, 3000L);
    } else if (GameCanvas.getDelay(this.game) > 20000L) {
      GameCanvas.setDelay(this.game, 20000L);
    }
    // When both flags are set the reset check runs second, so the boost level ends at 2.
    if (GameCanvas.isBoost(this.game)) {
      GameCanvas.setBoostLevel(this.game, 1);
    }
    if (GameCanvas.isResetRequested(this.game)) {
      GameCanvas.setBoostLevel(this.game, 2);
    }
    // Multiplying by 87382 and shifting right by 16 scales the delay by about 4/3: 3000 → 4000,
    // and 20000 → 26666. The scaled value becomes the scroll step and, negated, the vertical
    // velocity.
    GameCanvas.setDelay(this.game, GameCanvas.getDelay(this.game) * 87382L >> 16);
    GameCanvas.setScrollStep(this.game, GameCanvas.getDelay(this.game));
    GameCanvas.setVelocityX(this.game, -GameCanvas.getScrollX(this.game));
    GameCanvas.setVelocityY(this.game, -GameCanvas.getDelay(this.game));
    // A frozen tick clears the flag and skips all mode handling for this one tick, but it still
    // reaches the final repaint.
    if (GameCanvas.isFrozen(this.game))
    {
      GameCanvas.setFrozen(this.game, false);
    }
    else if (GameCanvas.getMode(this.game) == 5)
    {
      // When armed, fireArmed runs at most once every 50 ms because armedAt is stamped again. When
      // not armed, once the arm window has passed, the horizontal velocity is forced to 53 on
      // every tick.
      if ((GameCanvas.isArmed(this.game)) && (GameCanvas.getNow(this.game) - GameCanvas.getArmedAt(this.game) > 50L))
      {
        GameCanvas.fireArmed(this.game);
        GameCanvas.setArmedAt(this.game, GameCanvas.getNow(this.game));
      }
      else if ((!GameCanvas.isArmed(this.game)) && (GameCanvas.getNow(this.game) - GameCanvas.getArmedAt(this.game) > GameCanvas.getArmWindow(this.game)))
      {
        GameCanvas.setVelocityX(this.game, 53);
      }
    }
    else if (GameCanvas.getMode(this.game) == 3 && !GameCanvas.isInMenu(this.game))
    {
      // While busy or locked, the whole play update is skipped and only the final repaint runs.
      if (!GameCanvas.isBusy(this.game) && !GameCanvas.isLocked(this.game))
      {
        // finishGame runs once, 2 s after the last hit; clearing hitReady keeps it from repeating
        // on later ticks.
        if ((GameCanvas.getNow(this.game) - GameCanvas.getLastHit(this.game) > 2000L) && (GameCanvas.isHitReady(this.game)))
        {
          GameCanvas.finishGame(this.game);
          GameCanvas.setHitReady(this.game, false);
        }
        if (GameCanvas.isPaused(this.game)) {
          GameCanvas.tickPaused(this.game);
        }
        // A latched pause lifts itself 3 s after pauseSince.
        if ((GameCanvas.getNow(this.game) - GameCanvas.getPauseSince(this.game) > 3000L) && (GameCanvas.isPauseLatched(this.game))) {
          GameCanvas.setPaused(this.game, false);
        }
        // While ammo is left, one unit is used every 100 ms or more. Once it is empty, after 3 s
        // the magazine is set to the refill, and a refill of 0 or less also sets the empty flag.
        // With a refill of 0, ammo stays at 0 and this branch runs again every 3 s.
        if ((GameCanvas.getNow(this.game) - GameCanvas.getShotAt(this.game) > 100L) && (GameCanvas.getAmmo(this.game) > 0))
        {
          GameCanvas.consumeAmmo(this.game);
          GameCanvas.reloadAmmo(this.game);
          GameCanvas.setShotAt(this.game, GameCanvas.getNow(this.game));
        }
        else if ((GameCanvas.getNow(this.game) - GameCanvas.getShotAt(this.game) > 3000L) && (GameCanvas.getAmmo(this.game) <= 0))
        {
          GameCanvas.setLastAmmo(this.game, GameCanvas.getReserve(this.game));
          if (GameCanvas.getRefill(this.game) <= 0) {
            GameCanvas.setEmpty(this.game, true);
          }
          GameCanvas.setAmmo(this.game, GameCanvas.getRefill(this.game));
          GameCanvas.setShotAt(this.game, GameCanvas.getNow(this.game));
        }
        if (!GameCanvas.isPaused(this.game)) {
          GameCanvas.updatePlayer(this.game);
        }
        // Holding key 4 or key 6 for more than 500 ms since the last key sets the key repeat to
        // stepB.
        if (((GameCanvas.getKeys(this.game)[4]) || (GameCanvas.getKeys(this.game)[6])) && (GameCanvas.getNow(this.game) - GameCanvas.getLastKey(this.game) > 500L)) {
          GameCanvas.setKeyRepeat(this.game, GameCanvas.getStepB(this.game));
        }
        GameCanvas.updateWorld(this.game);
        // If the mode is 5 after updateWorld, the tick repaints and returns at once. This skips
        // the timers, slot animation, input polling and the final repaintState call.
        if (GameCanvas.getMode(this.game) == 5)
        {
          this.game.repaint();
          return;
        }
        GameCanvas.updateTimers(this.game);
        GameCanvas.updateCounter(this.game);
        GameCanvas.updatePhase(this.game);
        GameCanvas.updateRequests(this.game);
        if (!GameCanvas.isPaused(this.game)) {
          GameCanvas.updateBonus(this.game);
        }
        // The timers, counter and phase timestamps are all set to the same instant, after their
        // updates have run.
        GameCanvas.setTimersAt(this.game, GameCanvas.getNow(this.game));
        GameCanvas.setCounterAt(this.game, GameCanvas.getNow(this.game));
        GameCanvas.setPhaseAt(this.game, GameCanvas.getNow(this.game));
        GameCanvas.updateSeed(this.game, GameCanvas.getNow(this.game), GameCanvas.getAx(this.game), GameCanvas.getAy(this.game), GameCanvas.getAz(this.game));
        // Only levels 7 and 8 animate slot 0 with this special path. Its delay comes from
        // stepDelays indexed by the 1-based step when two-step is set, and otherwise from column 3
        // of the slot.
        if ((GameCanvas.getLevel(this.game) >= 7) && (GameCanvas.getLevel(this.game) < 9))
        {
          int k = GameCanvas.getSlots(this.game)[0][0];
          int n = GameCanvas.getSlots(this.game)[0][2];
          if (GameCanvas.isTwoStep(this.game)) {
            this.game.lastDelay = GameCanvas.getStepDelays(this.game)[(GameCanvas.getSlots(this.game)[0][1] - 1)];
          } else {
            this.game.lastDelay = GameCanvas.getSlots(this.game)[0][3];
          }
          // Column 2 holds the cycle length n; a value of 1 means a single-frame slot, which never
          // advances. The slot also has to be active and past its delay.
          if ((n != 1) && (GameCanvas.getActive(this.game)[0]) && (GameCanvas.getNow(this.game) - GameCanvas.getLastTick(this.game)[0] > this.game.lastDelay))
          {
            // At the end of a cycle the step goes back to 1. The frame is rewound by n − 1, so
            // with n = 4 a frame at base + 3 returns to base. Two-step slots instead take
            // stepFrames[0].
            if (GameCanvas.getSlots(this.game)[0][1] >= n)
            {
              GameCanvas.getSlots(this.game)[0][1] = 1;
              if (GameCanvas.isTwoStep(this.game)) {
                GameCanvas.getFrames(this.game)[k] = GameCanvas.getStepFrames(this.game)[(GameCanvas.getSlots(this.game)[0][1] - 1)];
              } else {
                GameCanvas.getFrames(this.game)[k] = ((byte)(GameCanvas.getFrames(this.game)[k] - (n - 1)));
              }
              if (GameCanvas.getLatched(this.game)[k]) {
                // A latched slot respawns from row 0 of the defaults, and an unlatched one from
                // its own table row k.
                GameCanvas.spawnSlot(this.game, k, GameCanvas.getDefaults(this.game)[0][0], GameCanvas.getDefaults(this.game)[0][1], GameCanvas.getDefaults(this.game)[0][2], 1);
              } else {
                GameCanvas.spawnSlot(this.game, k, GameCanvas.getTable(this.game)[k][0], GameCanvas.getTable(this.game)[k][1], GameCanvas.getTable(this.game)[k][2], 1);
              }
              GameCanvas.getFlags(this.game)[k] = true;
              if (GameCanvas.isTwoStep(this.game)) {
                // The shift divides counter 0 by four, for example 20 → 5.
                GameCanvas.getCounters(this.game)[0] >>= 2;
              }
              GameCanvas.setHeld(this.game, false);
            }
            else
            {
              GameCanvas.getSlots(this.game)[0][1] += 1;
              if (GameCanvas.isTwoStep(this.game))
              {
                GameCanvas.getFrames(this.game)[k] = GameCanvas.getStepFrames(this.game)[(GameCanvas.getSlots(this.game)[0][1] - 1)];
                // In two-step mode the flag for frame k is true exactly when the new frame is 6.
                GameCanvas.getFlags(this.game)[k] = (GameCanvas.getFrames(this.game)[k] == 6);
              }
              else
              {
                GameCanvas.getFrames(this.game)[k] += 1;
              }
            }
            GameCanvas.getLastTick(this.game)[0] = GameCanvas.getNow(this.game);
          }
        }
        // The remaining slots, from firstSlot up to but not including slotLimit, run the same
        // cycle, each with its own delay in column 3 and its own last-tick time.
        for (int m = GameCanvas.getFirstSlot(this.game); m < GameCanvas.getSlotLimit(this.game); m++)
        {
          int k = GameCanvas.getSlots(this.game)[m][0];
          int n = GameCanvas.getSlots(this.game)[m][2];
          if ((n != 1) && 
            (GameCanvas.getActive(this.game)[m]) && 
            (GameCanvas.getNow(this.game) - GameCanvas.getLastTick(this.game)[m] > GameCanvas.getSlots(this.game)[m][3]))
          {
            if (GameCanvas.getSlots(this.game)[m][1] >= n)
            {
              // When the watched slot wraps while its timer, found through the order map, is 0,
              // fired is cleared and the timer is set to -1. This way the reset happens once until
              // the timer is given a value of 0 again.
              if ((k == GameCanvas.getWatchSlot(this.game)) && (GameCanvas.getTimers(this.game)[GameCanvas.getOrder(this.game)[GameCanvas.getWatchSlot(this.game)]] == 0L))
              {
                GameCanvas.getFired(this.game)[k] = false;
                GameCanvas.getTimers(this.game)[GameCanvas.getOrder(this.game)[GameCanvas.getWatchSlot(this.game)]] = -1L;
              }
              GameCanvas.getSlots(this.game)[m][1] = 1;
              GameCanvas.getFrames(this.game)[k] = ((byte)(GameCanvas.getFrames(this.game)[k] - (n - 1)));
              // Unlike slot 0, these slots respawn only when they are not latched.
              if (!GameCanvas.getLatched(this.game)[k]) {
                GameCanvas.spawnSlot(this.game, k, GameCanvas.getTable(this.game)[k][0], GameCanvas.getTable(this.game)[k][1], GameCanvas.getTable(this.game)[k][2], 1);
              }
            }
            else
            {
              GameCanvas.getFrames(this.game)[k] += 1;
              GameCanvas.getSlots(this.game)[m][1] += 1;
            }
            GameCanvas.getLastTick(this.game)[m] = GameCanvas.getNow(this.game);
          }
        }
        // Both coordinates of the current point are zeroed on every tick, whether or not input is
        // polled.
        GameCanvas.getPoints(this.game)[GameCanvas.getPointIndex(this.game)][0] = 0;
        GameCanvas.getPoints(this.game)[GameCanvas.getPointIndex(this.game)][1] = 0;
        // Input is polled at most once every 100 ms or more.
        if (GameCanvas.getNow(this.game) - GameCanvas.getLastPoll(this.game) > 100L)
        {
          GameCanvas.pollInput(this.game);
          // Key code priority: key 5 or a live cooldown gives KEY_NUM5. Otherwise key 1, 2, 3 or 8
          // with key 0 released gives KEY_NUM1. Anything else gives the -10000 sentinel.
          if ((GameCanvas.getKeys(this.game)[5]) || (GameCanvas.getCooldown(this.game) > 0)) {
            GameCanvas.setKeyCode(this.game, Canvas.KEY_NUM5);
          } else if (((GameCanvas.getKeys(this.game)[1]) || (GameCanvas.getKeys(this.game)[2]) || (GameCanvas.getKeys(this.game)[3]) || (GameCanvas.getKeys(this.game)[8])) && (!GameCanvas.getKeys(this.game)[0])) {
            GameCanvas.setKeyCode(this.game, Canvas.KEY_NUM1);
          } else {
            GameCanvas.setKeyCode(this.game, -10000);
          }
          if (GameCanvas.isSwitching(this.game)) {
            GameCanvas.applySwitch(this.game);
          }
          // In direction 1 the key flag is the opposite of facing left.
          if (GameCanvas.getDirection(this.game) == 1) {
            if (GameCanvas.isFacingLeft(this.game)) {
              GameCanvas.setKeyFlag(this.game, false);
            } else {
              GameCanvas.setKeyFlag(this.game, true);
            }
          }
          // Only while neither boosting nor grounded: key 1, 2, 3 or 8 spawns the (4, 3, 6, 8)
          // slot and ends the jump; without those keys, a ready jump spawns (1, 1, 2, 2).
          if ((!GameCanvas.isBoost(this.game)) && (!GameCanvas.isGrounded(this.game)))
          {
            if ((GameCanvas.getKeys(this.game)[1]) || (GameCanvas.getKeys(this.game)[2]) || (GameCanvas.getKeys(this.game)[3]) || (GameCanvas.getKeys(this.game)[8]))
            {
              GameCanvas.spawnSlot(this.game, 4, 3, 6, 8);
              GameCanvas.setJumping(this.game, false);
            }
            else if (GameCanvas.isJumpReady(this.game))
            {
              GameCanvas.spawnSlot(this.game, 1, 1, 2, 2);
            }
            // The drift is a random offset chosen by seed % 10, minus 5. It is then held within
            // −15 to 15.
            if (((GameCanvas.isRunning(this.game)) || (GameCanvas.getLevel(this.game) == 8)) && (GameCanvas.getPhase(this.game) == 4)) {
              GameCanvas.setDrift(this.game, GameCanvas.getRandomOffset(this.game, GameCanvas.getSeed(this.game) % 10) - 5);
              if (GameCanvas.getDrift(this.game) > 15) {
                GameCanvas.clampDrift(this.game, 15);
              }
              if (GameCanvas.getDrift(this.game) < -15) {
                GameCanvas.clampDrift(this.game, -15);
              }
            }
          }
          GameCanvas.setPollAt(this.game, GameCanvas.getNow(this.game));
        }
        // The flash repeats every 50 ms or more.
        if (GameCanvas.getNow(this.game) - GameCanvas.getFlashAt(this.game) > 50L)
        {
          GameCanvas.flash(this.game);
          GameCanvas.setFlashTime(this.game, GameCanvas.getNow(this.game));
        }
        // Raising and lowering the pulse keep separate 75 ms clocks. If both are due in the same
        // tick, the lowering runs second and wins.
        if (GameCanvas.getNow(this.game) - GameCanvas.getPulseRaisedAt(this.game) > 75L)
        {
          GameCanvas.setPulse(this.game, true);
          GameCanvas.setPulseRaisedTime(this.game, GameCanvas.getNow(this.game));
        }
        if (GameCanvas.getNow(this.game) - GameCanvas.getPulseLoweredAt(this.game) > 75L)
        {
          GameCanvas.setPulse(this.game, false);
          GameCanvas.setPulseLoweredTime(this.game, GameCanvas.getNow(this.game));
        }
        // A hover or selection of -1 means none. Otherwise the hover or selection is applied again
        // every 50 ms or more with its stored argument.
        if ((GameCanvas.getHoverSlot(this.game) != -1) && (GameCanvas.getNow(this.game) - GameCanvas.getHoverAt(this.game) > 50L))
        {
          GameCanvas.hoverSlot(this.game, GameCanvas.getHoverSlot(this.game), GameCanvas.getHoverArg(this.game));
          GameCanvas.setHoverTime(this.game, GameCanvas.getNow(this.game));
        }
        if ((GameCanvas.getSelected(this.game) != -1) && (GameCanvas.getNow(this.game) - GameCanvas.getSelectedAt(this.game) > 50L))
        {
          GameCanvas.selectSlot(this.game, GameCanvas.getSelected(this.game), GameCanvas.getSelectedArg(this.game));
          GameCanvas.setSelectedTime(this.game, GameCanvas.getNow(this.game));
        }
        // Once the target window has passed: a latched target held more than 5 s since targetSince
        // is fired; an unlatched target is aimed with its step; a latched target within those 5 s
        // is aimed without a step.
        if ((GameCanvas.getTarget(this.game) != -1) && (GameCanvas.getNow(this.game) - GameCanvas.getTargetAt(this.game) > GameCanvas.getTargetWindow(this.game)))
        {
          if ((GameCanvas.getTargetLatched(this.game)[GameCanvas.getTarget(this.game)]) && (GameCanvas.getNow(this.game) - GameCanvas.getTargetSince(this.game) > 5000L)) {
            GameCanvas.fireTarget(this.game, GameCanvas.getTarget(this.game), GameCanvas.getTargetFrame(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetSteps(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetDelay(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetStep(this.game)[GameCanvas.getTarget(this.game)]);
          } else if (!GameCanvas.getTargetLatched(this.game)[GameCanvas.getTarget(this.game)]) {
            GameCanvas.aimTarget(this.game, GameCanvas.getTarget(this.game), GameCanvas.getTargetFrame(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetSteps(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetDelay(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetStep(this.game)[GameCanvas.getTarget(this.game)]);
          } else {
            GameCanvas.aimTarget(this.game, GameCanvas.getTarget(this.game), GameCanvas.getTargetFrame(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetSteps(this.game)[GameCanvas.getTarget(this.game)], GameCanvas.getTargetDelay(this.game)[GameCanvas.getTarget(this.game)]);
          }
          GameCanvas.setTargetTime(this.game, GameCanvas.getNow(this.game));
        }
        // The aim is fired every 75 ms or more while it is not -1.
        if ((GameCanvas.getAim(this.game) != -1) && (GameCanvas.getNow(this.game) - GameCanvas.getAimAt(this.game) > 75L))
        {
          GameCanvas.fireAim(this.game, GameCanvas.getAim(this.game), GameCanvas.getAimFrame(this.game)[GameCanvas.getAim(this.game)], GameCanvas.getAimSteps(this.game)[GameCanvas.getAim(this.game)]);
          GameCanvas.setAimTime(this.game, GameCanvas.getNow(this.game));
        }
        // In direction 2, and when not switching, the bonus timer changes every 100 ms or more.
        // When inactive it rises by 6 and is ready from limit[0] − 6, for example 54 for a limit
        // of 60. When active it falls by 3.
        if ((!GameCanvas.isSwitching(this.game)) && (GameCanvas.getDirection(this.game) == 2) && (GameCanvas.getNow(this.game) - GameCanvas.getBonusAt(this.game) > 100L))
        {
          if (!GameCanvas.isBonusActive(this.game))
          {
            GameCanvas.raiseBonusTimer(this.game, 6);
            if (GameCanvas.getBonusTimer(this.game) >= GameCanvas.getBonusLimits(this.game)[0] - 6) {
              GameCanvas.setBonusReady(this.game, true);
            }
          }
          else
          {
            GameCanvas.lowerBonusTimer(this.game, 3);
            // When the timer is used up, ready is cleared and the bonus time is zeroed. The bonus
            // flag is set only if the current phase still has a positive bonus count.
            if (GameCanvas.getBonusTimer(this.game) <= 0)
            {
              GameCanvas.setBonusReady(this.game, false);
              GameCanvas.setBonusTime(this.game, 0);
              if (GameCanvas.getBonusCounts(this.game)[GameCanvas.getPhase(this.game)] > 0) {
                GameCanvas.setBonusFlag(this.game, true);
              }
            }
          }
        }
      }
    }
    else if (GameCanvas.getMode(this.game) != 3)
    {
      // Outside mode 3, the idle state is reset every 30 ms or more.
      if (GameCanvas.getNow(this.game) - GameCanvas.getIdleSince(this.game) > 30L)
      {
        GameCanvas.resetIdle(this.game);
        GameCanvas.setIdleSince(this.game, GameCanvas.getNow(this.game));
      }
    }
    else if (GameCanvas.getNow(this.game) - GameCanvas.getMenuSince(this.game) > GameCanvas.getMenuWindow(this.game))
    {
      // This is the mode-3 menu case. The timestamp is set first, so the menu is handled at most
      // once per menu window.
      GameCanvas.setMenuSince(this.game, GameCanvas.getNow(this.game));
      if (GameCanvas.isMenuOpen(this.game))
      {
        GameCanvas.setWasMenu(this.game, true);
        // A vertical velocity of 5 replaces the negative delay value set earlier in this tick.
        GameCanvas.setVelocityY(this.game, 5);
        if (GameCanvas.isConfirmed(this.game))
        {
          GameCanvas.setConfirmed(this.game, false);
          // Below level 7, a confirm sets a "/c6" screen named after the game name and moves to
          // level 9. At level 8 it uses "/c4" and level 10. The pending screen makes the following
          // ticks repaint only.
          if (GameCanvas.getLevel(this.game) < 7)
          {
            GameCanvas.setPendingScreen(this.game, "/c6" + GameCanvas.getName(this.game));
            GameCanvas.setNextLevel(this.game, 9);
          }
          else if (GameCanvas.getLevel(this.game) == 8)
          {
            GameCanvas.setPendingScreen(this.game, "/c4" + GameCanvas.getName(this.game));
            GameCanvas.setNextLevel(this.game, 10);
          }
          else
          {
            // At level 7 or above level 8, confirmed is set again before finishGame runs.
            GameCanvas.setConfirmed(this.game, true);
            GameCanvas.finishGame(this.game);
          }
          // Setting the timestamp again after a confirm starts the menu window over from the end
          // of this work.
          GameCanvas.setMenuSince(this.game, GameCanvas.getNow(this.game));
        }
      }
    }
    // The repaint state is refreshed before repaint is requested, so the paint sees this tick's
    // values.
    GameCanvas.repaintState(this.game);
    this.game.repaint();
  }
  
  /**
   * The extra parameter is ignored; this constructor only forwards to the private one so that code
   * outside the class can create the task.
   */
  GameTickTask(GameCanvas game, SyntheticArgs unused)
  {
    this(game);
  }
}
