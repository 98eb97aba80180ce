/*
 * Runs the play screen of a vertical shooter, one frame per paint call. paint shows the loader,
 * the menu or the game view. In the game view, updateWorld advances the frame counters, re-stages
 * a dead hero, then moves, collides and draws enemies, enemy shots, drops, bombs and missiles,
 * drawing effects last, before paint adds the HUD and scrolling hints. Actors live in five
 * Vectors, and every loop asks updateActor whether the element was removed and steps its index
 * back when it was. Movement follows route nodes: steerToTarget walks an actor from a node's
 * outbound point toward its inbound point, and actEnemy runs a per-node mode machine of delays and
 * timers. Most game state is shared through static fields of Assets, Player, Stats and GameMenu,
 * so resetGame must run before the first game frame because it also creates the Vectors and the
 * spawner.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameScreen {
    public Assets state;
    public Backdrop backdrop;
    public GameMenu startScreen;

    /**
     * Static flag set when a kind-2 enemy is destroyed in updateEnemies. While it is set, paint
     * counts missionTimer down toward the level change.
     */
    public static boolean missionDone = false;

    private Font font;

    /**
     * The actor lists are created only in resetGame, not in the constructor. drops and shots act
     * on the hero, and bombs and missiles (both Bomb) are tested against every enemy.
     */
    public Vector drops;
    public Vector enemies;
    public Vector shots;
    public Vector bombs;

    public Player hero;
    public WaveSpawner spawner;

    /**
     * Amount added to Assets.frameCount on each updateWorld call. Every periodic check (fire
     * rates, shield refill, respawn) counts in these frames.
     */
    public int tickStep;

    /**
     * resetGame sets this to 150. After missionDone it drops by one per frame: the banner shows
     * below 80 and the level changes at 0.
     */
    public static int missionTimer = 0;


    public int spareCounter = 0;
    /**
     * Scroll position of the key hints. It runs 0..370 and then wraps to 0.
     */
    private int hintOffset;
    public Random random;
    public MainCanvas canvas;
    public TrajectoryFactory weaponFactory;

    /**
     * Set whenever the repair hint is drawn; nothing in this class clears it.
     */
    public boolean warningShown;

    public Vector missiles;
    public boolean isPaused;

    private int unusedCounter;

    public GameScreen(MainCanvas canvas) {
        this.tickStep = 1;
        this.warningShown = false;
        this.isPaused = false;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.hintOffset = 0;
        this.unusedCounter = 0;
        this.canvas = canvas;
        this.state = new Assets();
        this.startScreen = new GameMenu(this);
        // Free heap is sampled around loadImages, and the printed difference is the memory the
        // images took. The long values are cut to int.
        final int freeBefore = (int) Runtime.getRuntime().freeMemory();
        this.state.loadImages();
        final int freeAfter = (int) Runtime.getRuntime().freeMemory();
        System.out.println(new StringBuffer().append(freeBefore - freeAfter).append("ST:").append(freeBefore).append("ET:").append(freeAfter).toString());
        this.backdrop = new Backdrop(this);
        this.random = new Random();
        this.weaponFactory = new TrajectoryFactory(this);
        this.hero = new Player(2, this);
    }

    /**
     * Restores a fresh run: counters and flags are cleared, new empty actor lists and a new
     * spawner are built, effects are dropped and the hero is placed at its start point. Setting
     * state.timer to 1 last is what makes paint switch from the menu to the game view.
     */
    public void resetGame() {
        Assets.frameCount = 0;
        Assets.gameState = 0;
        Assets.bossAlive = false;
        Assets.paused = true;
        Assets.shieldCharge = 0;
        this.enemies = new Vector();
        this.shots = new Vector();
        this.bombs = new Vector();
        this.missiles = new Vector();
        this.drops = new Vector();
        this.spawner = new WaveSpawner(this);
        Effects.clear();
        this.hero.setPosition(Assets.screenWidth / 2 - 15, 178);
        GameScreen.missionDone = false;
        // 150 frames give 70 frames before the completion banner appears and 80 frames with it
        // shown.
        GameScreen.missionTimer = 150;
        Stats.failed = 0;
        // A failing backdrop init is only logged, so the run still starts.
        try {
            this.backdrop.init();
        } catch (Exception ex) {
            System.out.println("Bg Init Error");
        }
        GameMenu.screenState = 0;
        this.state.timer = 1;
    }

    public void paint(final Graphics graphics, final MainCanvas gameCanvas) {
        // The incoming clip is saved so it can be restored after each clipped HUD bar.
        final int clipX = graphics.getClipX();
        final int clipY = graphics.getClipY();
        final int clipWidth = graphics.getClipWidth();
        final int clipHeight = graphics.getClipHeight();
        if (this.canvas.loader.loading) {
            this.canvas.loader.paint(graphics);
            return;
        }
        // state.timer 0 means a menu is showing. The end-of-run paths below set it to 0 to leave
        // the game view.
        if (this.state.timer == 0) {
            this.startScreen.paint(graphics);
            return;
        }
        this.backdrop.paint(graphics);
        // updateWorld both updates and draws. Calling it between the backdrop and the hero puts
        // every enemy, shot and effect under the hero sprite.
        this.updateWorld(graphics);
        this.hero.paint(graphics);
        // At difficulty 1 the sky layer is drawn over the hero and the actors.
        if (Assets.difficulty == 1) {
            this.backdrop.drawSky(graphics);
        }
        // Lives of 0 or below end the run. When Stats.failed is 1 it goes to menu state
        // 10, otherwise to canvas screen 2. The HUD shows the lives minus one.
        if (Player.lives <= 0) {
            if (Stats.failed == 1) {
                GameMenu.screenState = 10;
                this.state.timer = 0;
            } else {
                this.canvas.showScreen(2);
            }
        } else {
            graphics.setColor(255, 255, 255);
            graphics.setFont(this.font);
            // The HUD is clipped to the 208 px tall play area.
            graphics.setClip(0, 0, Assets.screenWidth, 208);
            if (GameScreen.missionDone) {
                // When the counter is under 80 the banner is drawn and the hero climbs 3 px per
                // frame. For example, with missionTimer at 150 after resetGame, the climb starts
                // on the 71st frame after completion.
                if (GameScreen.missionTimer < 80) {
                    Assets.currentLevel = 0;
                    this.hero.move(0, -3);
                    graphics.drawString("任务完成!!", Assets.screenWidth / 2 - 30, 104, 20);
                }
                --GameScreen.missionTimer;
                if (GameScreen.missionTimer == 0) {
                    // When the counter reaches 0, difficulties below 4 step up one and open menu
                    // state 7. At 4 the run ends through Progression.advance and menu state 9.
                    // Either way state.timer 0 stops the game view on the next paint.
                    if (Assets.difficulty < 4) {
                        ++Assets.difficulty;
                        GameMenu.screenState = 7;
                        this.state.timer = 0;
                    } else {
                        Progression.advance();
                        this.state.timer = 0;
                        GameMenu.screenState = 9;
                    }
                }
            }
            // Bottom-left icons with the energyBombs count beside them, and a bottom-right icon
            // with lives minus one. Each is placed from the sprite heights so it sits on the 208
            // px floor.
            graphics.drawImage(this.state.impactSprites[5], 0, 208 - this.state.impactSprites[5].getHeight(), 20);
            graphics.drawImage(this.state.impactSprites[1], this.state.impactSprites[5].getWidth(), 208 - this.state.impactSprites[1].getHeight(), 20);
            graphics.drawString(" " + Player.energyBombs, this.state.impactSprites[5].getWidth() + this.state.impactSprites[1].getWidth() - 2, 208 - this.state.impactSprites[1].getHeight() - 10, 20);
            graphics.drawImage(this.state.impactSprites[4], Assets.screenWidth - this.state.impactSprites[4].getWidth(), 208 - this.state.impactSprites[4].getHeight(), 20);
            graphics.drawString(" " + (Player.lives - 1), Assets.screenWidth - this.state.impactSprites[4].getWidth() - 10, 208 - this.state.impactSprites[4].getHeight() - 10, 20);
            graphics.drawImage(this.state.impactSprites[0], 0, 4, 20);
            // The shield bar is 83 px wide and ends 15 px from the right edge. While shielded it
            // blinks every 3rd frame and shieldCharge is pinned full at 83, which is the reason
            // the unshielded branch starts from a full bar.
            if (Player.shielded) {
                if (Assets.frameCount % 3 == 0) {
                    graphics.drawImage(this.state.impactSprites[2], Assets.screenWidth - 83 - 15, 9, 20);
                }
                Assets.shieldCharge = 83;
            } else if (Assets.shieldCharge < 83) {
                if (Assets.frameCount % 5 == 0) {
                    ++Assets.shieldCharge;
                }
                graphics.setClip(Assets.screenWidth - 15 - Assets.shieldCharge, 9, 83, 4);
                graphics.drawImage(this.state.impactSprites[2], Assets.screenWidth - 83 - 15, 9, 20);
            } else if (Assets.frameCount % 3 == 0) {
                graphics.drawImage(this.state.impactSprites[2], Assets.screenWidth - 83 - 15, 9, 20);
            }
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
            // The health bar is clipped to health pixels of its 83 px sprite.
            graphics.setClip(15, 9, Player.health, 4);
            graphics.drawImage(this.state.impactSprites[3], 15, 9, 20);
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
            // Anchor 17 is HCENTER | TOP, so the kill score is centered near the top edge.
            graphics.drawString(new StringBuffer().append("").append(Player.killScore).toString(), Assets.screenWidth / 2 - 1, 16, 17);
        }

        // Scroll the key hints across the screen.
        if (hintOffset < 370) {
            // The hints start at x = 180 - hintOffset, moving from 180 to -190 px before wrapping.
            hintOffset++;
        } else {
            hintOffset = 0;
        }
        // This block and the repair hint run after either branch above, so they are also drawn on
        // the frame where lives run out.
        if (!this.hero.isFullyCharged()) {
            // The clip starts at the hint's own y. The full play-area clip is set again afterwards
            // for the next hint.
            graphics.setClip(0, 20, Assets.screenWidth, 208);
            graphics.drawString("按*号键提升武器到顶级", 180 - hintOffset, 20, Graphics.TOP | Graphics.LEFT);
            graphics.setClip(0, 0, Assets.screenWidth, 208);
        }
        if (Player.health < 40) {
            graphics.setClip(0, 35, Assets.screenWidth, 208);
            graphics.drawString("按＃号键修理战机.", 180 - hintOffset, 35, Graphics.TOP | Graphics.LEFT);
            graphics.setClip(0, 0, Assets.screenWidth, 208);
            warningShown = true;
        }
    }

    private void updateWorld(Graphics graphics) {
        // Every 500 frames gameState advances, unless bossAlive is set.
        if (Assets.frameCount >= 500 && !Assets.bossAlive) {
            // The reset comes before the increment, so while no boss is alive frameCount runs
            // 1..500. While bossAlive is set it keeps growing past 500, and gameState holds.
            Assets.frameCount = 0;
            ++Assets.gameState;
        }
        Assets.frameCount += this.tickStep;
        this.spawner.update();
        // At 0 health the hero is deactivated, and the bomb stock and both weapon levels go back
        // to their start values.
        if (Player.health <= 0) {
            this.hero.active = false;
            Player.energyBombs = 3;
            Player.weaponLevels[0] = 1;
            Player.weaponLevels[1] = 0;
        }
        // health is what the bar and the repair hint draw from. It is clamped at 83,
        // the bar's full width in pixels.
        if (Player.health >= 83) {
            Player.health = 83;
        }
        // While isActive() is false the hero is re-staged every frame. A set firing flag costs one
        // life and is cleared, and every 5th frame the hero is placed at its spawn point with
        // health restored to 83. Each pass also ends the shield and resets shieldCharge, which
        // the HUD bar reads.
        if (!this.hero.isActive()) {
            if (this.hero.isFiring()) {
                --Player.lives;
            }
            // Clearing the flag right after the decrement limits the loss to one life per death,
            // even though this block runs on every inactive frame until a multiple of 5 is
            // reached.
            this.hero.setFiring(false);
            final Particle particle = new Particle(this.state.explosionSprites[1], this.state.explosionSprites[1].getWidth() / 4, this.state.explosionSprites[1].getHeight());
            particle.setPosition(this.hero.getX(), this.hero.getY());
            Effects.add(particle);
            particle.setPosition(this.hero.getX() + 30, this.hero.getY());
            Effects.add(particle);
            particle.setPosition(this.hero.getX() - 30, this.hero.getY());
            Effects.add(particle);
            if (Assets.frameCount % 5 == 0) {
                // The respawn sets firing again, so the next death costs a life.
                this.hero.setPosition(Assets.screenWidth / 2 - 15, 193);
                this.hero.setFiring(true);
                Player.health = 83;
                this.hero.active = true;
            }
            Player.shielded = false;
            Assets.shieldCharge = 0;
        }
        // Enemies go first so their removals and any clearEnemies call happen before shots are
        // walked. Effects are painted last, over every actor.
        this.updateEnemies(graphics);
        // updateActor removes the element itself when it returns true. --i then revisits the
        // index, which now holds the next element.
        for (int i = 0; i < this.shots.size(); ++i) {
            final Shot shot = (Shot) this.shots.elementAt(i);
            if (!this.updateActor(shot, i, this.shots)) {
                // A shot moves along its route, then acts against the hero, then is drawn at its
                // new position.
                this.steerToTarget(shot);
                shot.act(this.hero);
                shot.paint(graphics);
            } else {
                --i;
            }
        }
        for (int j = 0; j < this.drops.size(); ++j) {
            final Drop drop = (Drop) this.drops.elementAt(j);
            if (!this.updateActor(drop, j, this.drops)) {
                this.steerToTarget(drop);
                drop.act(this.hero);
                drop.paint(graphics);
            } else {
                --j;
            }
        }
        for (int k = 0; k < this.bombs.size(); ++k) {
            final Bomb bomb = (Bomb) this.bombs.elementAt(k);
            if (!this.updateActor(bomb, k, this.bombs)) {
                this.steerToTarget(bomb);
                // Every live bomb is tested against every enemy each frame, including enemies that
                // were already hit this frame.
                for (int l = 0; l < this.enemies.size(); ++l) {
                    bomb.hit((Enemy) this.enemies.elementAt(l));
                }
                bomb.paint(graphics);
            } else {
                --k;
            }
        }
        // Missiles follow the same steps as bombs but are kept in their own list, filled by
        // addMissile.
        for (int m = 0; m < this.missiles.size(); ++m) {
            final Bomb missile = (Bomb) this.missiles.elementAt(m);
            if (!this.updateActor(missile, m, this.missiles)) {
                this.steerToTarget(missile);
                for (int l = 0; l < this.enemies.size(); ++l) {
                    missile.hit((Enemy) this.enemies.elementAt(l));
                }
                missile.paint(graphics);
            } else {
                --m;
            }
        }
        Effects.paint(graphics);
    }

    private void updateEnemies(final Graphics graphics) {
        for (int i = 0; i < this.enemies.size(); ++i) {
            final Enemy enemy = (Enemy) this.enemies.elementAt(i);
            // A destroyed kind-2 enemy completes the mission, and a kind-4 enemy clears the field
            // without completing it. Both clear all shots and zero every enemy's health.
            if (enemy.kind == 2 & !enemy.isActive()) {
                GameScreen.missionDone = true;
                this.clearEnemies(true);
            }
            if (enemy.kind == 4 & !enemy.isActive()) {
                this.clearEnemies(true);
            }
            // A removed enemy is skipped; --i keeps the next enemy from being missed.
            if (this.updateActor(enemy, i, this.enemies)) {
                --i;
                continue;
            }
            // An enemy in phase 15 or 1 is reset before it moves this frame.
            if (enemy.phase == 15 | enemy.phase == 1) {
                enemy.reset();
            }
            this.actEnemy(enemy);
            enemy.act(this.hero);
            enemy.paint(graphics);
            // Assets.difficulty serves as the turret layout selector, so the same enemy gets
            // different mount points on each difficulty.
            this.drawWeapons(enemy, Assets.difficulty, graphics);
            // An attachment follows its enemy: kind 2 places slot 0 at (+20, +40), other kinds at
            // (0, +2), and slot 1 sits at (+20, -10). Each is ticked and drawn after the enemy, so
            // it appears on top.
            if (enemy.attachments[0] != null) {
                if (enemy.kind == 2) {
                    enemy.attachments[0].setPosition(enemy.getX() + 20, enemy.getY() + 40);
                } else {
                    enemy.attachments[0].setPosition(enemy.getX(), enemy.getY() + 2);
                }
                enemy.attachments[0].tick();
                enemy.attachments[0].paint(graphics);
            }
            if (enemy.attachments[1] != null) {
                enemy.attachments[1].setPosition(enemy.getX() + 20, enemy.getY() - 10);
                enemy.attachments[1].tick();
                enemy.attachments[1].paint(graphics);
            }
        }
    }

    /**
     * Turret mount points depend on difficulty (1, 3 or 4), as offsets from the enemy's top-left
     * corner. For any other value all three mounts stay at (0, 0). A turret is drawn and fires
     * only while its health is above 0.
     */
    private void drawWeapons(final Enemy enemy, final int difficulty, final Graphics graphics) {
        int x = 0;
        int y = 0;
        int x2 = 0;
        int y2 = 0;
        int x3 = 0;
        int y3 = 0;
        switch (difficulty) {
            case 1: {
                x2 = enemy.getX() + 10;
                y2 = enemy.getY() + 43;
                x = enemy.getX() + 60;
                y = enemy.getY() + 43;
                break;
            }
            case 3: {
                x2 = enemy.getX() + 45;
                y2 = enemy.getY() + 43;
                x = enemy.getX() + 25;
                y = enemy.getY() + 43;
                x3 = enemy.getX() + 65;
                y3 = enemy.getY() + 43;
                break;
            }
            case 4: {
                x2 = enemy.getX() + 68;
                y2 = enemy.getY() + 43;
                x = enemy.getX() + 25;
                y = enemy.getY() + 43;
                x3 = enemy.getX() + 110;
                y3 = enemy.getY() + 43;
                break;
            }
        }
        // Turret 0 takes the second offset pair. For example, an enemy at (100, 20) on difficulty
        // 3 puts turret 0 at (145, 63), turret 1 at (125, 63) and turret 2 at (165, 63).
        if (enemy.turrets[0] != null && enemy.turrets[0].health > 0) {
            enemy.turrets[0].setPosition(x2, y2);
            enemy.turrets[0].paint(graphics);
            this.fireWeapon(enemy.turrets[0]);
        }
        if (enemy.turrets[1] != null && enemy.turrets[1].health > 0) {
            enemy.turrets[1].setPosition(x, y);
            enemy.turrets[1].paint(graphics);
            this.fireWeapon(enemy.turrets[1]);
        }
        if (enemy.turrets[2] != null && enemy.turrets[2].health > 0) {
            enemy.turrets[2].setPosition(x3, y3);
            enemy.turrets[2].paint(graphics);
            this.fireWeapon(enemy.turrets[2]);
        }
    }

    /**
     * fireMode picks a period in frames and a volley size, each volley being shoot calls on one
     * frame. For example, mode 1 fires 5 shots on frames divisible by 60 and mode 8 fires one
     * every 5th frame. Other values never fire.
     */
    private void fireWeapon(final Enemy enemy) {
        switch (enemy.fireMode) {
            case 0: {
                if (Assets.frameCount % 50 == 0) {
                    enemy.shoot(enemy);
                    break;
                }
                break;
            }
            case 1: {
                if (Assets.frameCount % 60 == 0) {
                    for (int i = 0; i < 5; ++i) {
                        enemy.shoot(enemy);
                    }
                    break;
                }
                break;
            }
            case 2: {
                if (Assets.frameCount % 40 == 0) {
                    for (int j = 0; j < 2; ++j) {
                        enemy.shoot(enemy);
                    }
                    break;
                }
                break;
            }
            case 3: {
                if (Assets.frameCount % 15 == 0) {
                    enemy.shoot(enemy);
                    break;
                }
                break;
            }
            case 4: {
                if (Assets.frameCount % 70 == 0) {
                    for (int k = 0; k < 6; ++k) {
                        enemy.shoot(enemy);
                    }
                    break;
                }
                break;
            }
            case 5: {
                if (Assets.frameCount % 15 == 0) {
                    enemy.shoot(enemy);
                    break;
                }
                break;
            }
            case 6: {
                if (Assets.frameCount % 50 == 0) {
                    enemy.shoot(enemy);
                    break;
                }
                break;
            }
            case 7: {
                if (Assets.frameCount % 180 == 0) {
                    for (int l = 0; l < 5; ++l) {
                        enemy.shoot(enemy);
                    }
                    break;
                }
                break;
            }
            case 8: {
                if (Assets.frameCount % 5 == 0) {
                    enemy.shoot(enemy);
                    break;
                }
                break;
            }
            case 9: {
                if (Assets.frameCount % 45 == 0) {
                    // Mode 9 changes itself to mode 8 on its first volley, so from then on the
                    // enemy fires one shot every 5th frame.
                    enemy.fireMode = 8;
                    for (int n = 0; n < 5; ++n) {
                        enemy.shoot(enemy);
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * Per-frame route logic. Mode 0 spends the node's outbound delay and timer, then mode -1
     * steers, and steerToTarget sets mode 1 on arrival, which spends the inbound delay and timer
     * and then moves to the next node in mode 0. An actor without a route does nothing here.
     */
    public void actEnemy(final Enemy enemy) {
        if (enemy.route != null) {
            switch (enemy.mode) {
                case -1: {
                    // A node with a nonzero armed value holds the enemy in place while it fires.
                    if (enemy.route.nodes[enemy.nodeIndex].armed == 0) {
                        this.steerToTarget(enemy);
                    }
                    if (enemy.route.nodes[enemy.nodeIndex].wait != 0) {
                        if (Assets.frameCount % 30 == 0) {
                            enemy.tick();
                        }
                        // The countdowns are stored on the route node, not on the enemy. Once
                        // spent they stay at 0 for any later pass over that node.
                        --enemy.route.nodes[enemy.nodeIndex].wait;
                    }
                    this.fireWeapon(enemy);
                    break;
                }
                case 0: {
                    if (enemy.route.nodes[enemy.nodeIndex].outbound.delay == 0 && enemy.route.nodes[enemy.nodeIndex].outbound.timer == 0) {
                        enemy.mode = -1;
                        break;
                    } else {
                        if (enemy.route.nodes[enemy.nodeIndex].outbound.delay != 0) {
                            --enemy.route.nodes[enemy.nodeIndex].outbound.delay;
                        }
                        if (enemy.route.nodes[enemy.nodeIndex].outbound.timer != 0) {
                            if (Assets.frameCount % 30 == 0) {
                                enemy.tick();
                            }
                            --enemy.route.nodes[enemy.nodeIndex].outbound.timer;
                        }
                        this.fireWeapon(enemy);
                        break;
                    }
                }
                case 1: {
                    if (enemy.route.nodes[enemy.nodeIndex].inbound.delay == 0 && enemy.route.nodes[enemy.nodeIndex].inbound.timer == 0) {
                        // On the last node a kind other than 0 swaps the node's two points, sets a
                        // 50-frame inbound delay and starts over. It then shuttles between the two
                        // points, pausing 50 frames at each end. Kind 0 goes to mode 2 and then
                        // only steers, through the default case.
                        if (enemy.nodeIndex == enemy.route.nodeCount - 1) {
                            if (enemy.kind != 0) {
                                final int x = enemy.route.nodes[enemy.nodeIndex].outbound.x;
                                final int y = enemy.route.nodes[enemy.nodeIndex].outbound.y;
                                enemy.route.nodes[enemy.nodeIndex].outbound.x = enemy.route.nodes[enemy.nodeIndex].inbound.x;
                                enemy.route.nodes[enemy.nodeIndex].outbound.y = enemy.route.nodes[enemy.nodeIndex].inbound.y;
                                enemy.route.nodes[enemy.nodeIndex].inbound.x = x;
                                enemy.route.nodes[enemy.nodeIndex].inbound.y = y;
                                enemy.route.nodes[enemy.nodeIndex].inbound.state = 1;
                                enemy.route.nodes[enemy.nodeIndex].inbound.delay = 50;
                                enemy.mode = 0;
                                break;
                            } else {
                                enemy.mode = 2;
                                break;
                            }
                        } else {
                            ++enemy.nodeIndex;
                            enemy.mode = 0;
                            break;
                        }
                    } else {
                        if (enemy.route.nodes[enemy.nodeIndex].inbound.delay != 0) {
                            --enemy.route.nodes[enemy.nodeIndex].inbound.delay;
                        }
                        if (enemy.route.nodes[enemy.nodeIndex].inbound.timer != 0) {
                            if (Assets.frameCount % 30 == 0) {
                                enemy.tick();
                            }
                            --enemy.route.nodes[enemy.nodeIndex].inbound.timer;
                        }
                        this.fireWeapon(enemy);
                        break;
                    }
                }
                // Mode 2 and any unlisted mode keep steering toward the current inbound point with
                // no firing.
                default: {
                    this.steerToTarget(enemy);
                    break;
                }
            }
        }
    }

    public void addEnemy(final Enemy enemy) {
        // The route must be set before this call; the enemy starts at the current node's outbound
        // point.
        enemy.setPosition(enemy.route.nodes[enemy.nodeIndex].outbound.x, enemy.route.nodes[enemy.nodeIndex].outbound.y);
        this.enemies.addElement(enemy);
    }

    public void addShot(final Shot shot) {
        // Same placement rule for shots. spawnWeapon assigns the route before calling this.
        shot.setPosition(shot.route.nodes[shot.nodeIndex].outbound.x, shot.route.nodes[shot.nodeIndex].outbound.y);
        this.shots.addElement(shot);
    }

    public void addBomb(final Bomb bomb) {
        bomb.setPosition(bomb.route.nodes[bomb.nodeIndex].outbound.x, bomb.route.nodes[bomb.nodeIndex].outbound.y);
        this.bombs.addElement(bomb);
    }

    public void addMissile(final Bomb bomb) {
        bomb.setPosition(bomb.route.nodes[bomb.nodeIndex].outbound.x, bomb.route.nodes[bomb.nodeIndex].outbound.y);
        this.missiles.addElement(bomb);
    }

    /**
     * index must be the actor's current position in vector. withEffect chooses whether an effect is
     * spawned: a half-width hit mark for Shot and Bomb, and a quarter-width explosion frame for
     * everything else.
     */
    public void removeActor(final Vector vector, final int index, final Actor actor, final boolean withEffect) {
        if (withEffect) {
            Particle particle;
            if (actor instanceof Shot || actor instanceof Bomb) {
                particle = new Particle(this.state.hitmarkSprite, this.state.hitmarkSprite.getWidth() / 2, this.state.hitmarkSprite.getHeight());
            } else {
                particle = new Particle(this.state.explosionSprites[1], this.state.explosionSprites[1].getWidth() / 4, this.state.explosionSprites[1].getHeight());
            }
            particle.setPosition(actor.getX(), actor.getY());
            Effects.add(particle);
        }
        vector.removeElementAt(index);
    }

    /**
     * Draws a 3x3 grid of explosions 50 px apart, centred on (screenWidth / 3, 69). For example, a
     * 176 px screen puts the columns at x 8, 58 and 108.
     */
    public void spawnBombRing() {
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                final Particle particle = new Particle(this.state.explosionSprites[0], this.state.explosionSprites[0].getWidth() / 4, this.state.explosionSprites[0].getHeight());
                particle.setPosition(Assets.screenWidth / 3 + i * 50, 208 / 3 + j * 50);
                Effects.add(particle);
            }
        }
    }

    /**
     * With destroyAll true every enemy's health drops to 0. Otherwise it is reduced by 100 + maxPower *
     * difficulty; for example maxPower 20 and difficulty 3 remove 160. Enemy shots are always
     * discarded first.
     */
    public void clearEnemies(final boolean destroyAll) {
        this.shots.removeAllElements();
        for (int i = 0; i < this.enemies.size(); ++i) {
            final Enemy enemy = (Enemy) this.enemies.elementAt(i);
            if (!destroyAll) {
                enemy.health -= 100 + Assets.maxPower * Assets.difficulty;
            } else {
                enemy.health = 0;
            }
        }
        // The burst is spawned for both kinds of clear.
        this.spawnBombRing();
    }

    public void steerToTarget(final Actor actor) {
        // dx and dy point from the inbound target back to the outbound start, so a negative delta
        // means moving by +speed.
        int dx = actor.route.nodes[actor.nodeIndex].outbound.x - actor.route.nodes[actor.nodeIndex].inbound.x;
        int dy = actor.route.nodes[actor.nodeIndex].outbound.y - actor.route.nodes[actor.nodeIndex].inbound.y;
        // The longer axis moves by speed every frame. The shorter axis moves only on frames
        // divisible by the integer ratio of the two. For example, outbound (0, 0) and inbound (20,
        // 100) give ratio 5: x steps once per 5 frames and y steps every frame. The ratio is at
        // least 1 because the shorter delta is nonzero and no larger, so the modulo never divides
        // by zero.
        if (Math.abs(dx) < Math.abs(dy)) {
            if (dx != 0) {
                final int ratio = Math.abs(dy / dx);
                dx = ((Assets.frameCount % ratio != 0) ? 0 : ((dx < 0) ? actor.speed : (-actor.speed)));
            }
            actor.move(dx, (dy < 0) ? actor.speed : (-actor.speed));
        } else {
            // With both deltas 0 this branch runs, and the actor moves by -speed on x each frame.
            if (dy != 0) {
                final int ratio = Math.abs(dx / dy);
                dy = ((Assets.frameCount % ratio != 0) ? 0 : ((dy < 0) ? actor.speed : (-actor.speed)));
            }
            actor.move((dx < 0) ? actor.speed : (-actor.speed), dy);
        }
        // Arrival is a ±3 px window on the top edge around inbound.y. Reaching it switches the
        // actor to mode 1.
        if (actor.getY() >= actor.route.nodes[actor.nodeIndex].inbound.y - 3 & actor.getY() <= actor.route.nodes[actor.nodeIndex].inbound.y + 3) {
            actor.mode = 1;
        }
    }

    public boolean updateActor(final Actor actor, final int index, final Vector vector) {
        // Actors may stray 10 px past any edge before they count as off-screen.
        final int margin = 10;
        // Returns false only when the actor is inside the play area (208 px tall, with a 10 px
        // margin on every side) and isActive() is true. Every other case removes the actor from the
        // vector and returns true. Callers must then skip updating and painting it this frame.
        if (actor.getY() <= 208 + margin && actor.getY() >= -margin && actor.getX() <= Assets.screenWidth + margin && actor.getX() >= -margin && actor.isActive()) {
            return false;
        }
        // In bounds with isActive() false: the actor is removed with a particle. An Enemy also pays
        // out difficulty * value + kind * 50; for example difficulty 2, value 30, kind 1 gives
        // 110. A Drop never takes this branch, so an in-bounds Drop that fails isActive() is removed
        // silently, like anything off-screen.
        if (actor.getY() <= 208 + margin && actor.getY() >= -margin && actor.getX() <= Assets.screenWidth + margin && actor.getX() >= -margin && !(actor instanceof Drop)) {
            if (!actor.isActive() & actor != null) {
                if (actor instanceof Enemy) {
                    final Enemy enemy = (Enemy) actor;
                    Player.killScore += Assets.difficulty * enemy.value + enemy.kind * 50;
                    Assets.score += Assets.difficulty * enemy.value + enemy.kind * 50;
                    // Killing any enemy of nonzero kind clears bossAlive, which lets updateWorld
                    // advance gameState again.
                    if (Assets.bossAlive && enemy.kind != 0) {
                        Assets.bossAlive = false;
                    }
                }
                this.removeActor(vector, index, actor, true);
            }
        } else {
            this.removeActor(vector, index, actor, false);
        }
        return true;
    }

    /**
     * pattern picks a speed of difficulty + 2 to + 4 and a route builder. slot spreads shots of
     * one volley: for pattern 1 on a 176 px screen, slot 3 aims at x 132. An unlisted pattern
     * builds a Shot that is never added.
     */
    public void spawnWeapon(final Enemy enemy, final int look, final int pattern) {
        final Shot shot = new Shot(look, pattern, this);
        switch (pattern) {
            case 0: {
                shot.speed = Assets.difficulty + 3;
                shot.route = this.weaponFactory.aimAtTarget(enemy);
                this.addShot(shot);
                break;
            }
            case 1: {
                shot.speed = Assets.difficulty + 4 - 1;
                shot.route = TrajectoryFactory.arcToCorner(enemy, enemy.slot * Assets.screenWidth / 4, 0);
                this.addShot(shot);
                break;
            }
            case 2: {
                shot.speed = Assets.difficulty + 3;
                shot.route = this.weaponFactory.aimAtTargetOffset(enemy, enemy.slot * enemy.getWidth() / 4);
                this.addShot(shot);
                break;
            }
            case 3: {
                shot.speed = Assets.difficulty + 4 - 2;
                shot.route = TrajectoryFactory.arcToCorner(enemy, enemy.slot * Assets.screenWidth / 6, 0);
                this.addShot(shot);
                break;
            }
            case 4: {
                shot.speed = Assets.difficulty + 3;
                shot.route = TrajectoryFactory.dropFromTargetCenter(enemy, enemy.slot * enemy.getWidth() / 4);
                this.addShot(shot);
                break;
            }
            case 5: {
                shot.speed = Assets.difficulty + 4 - 2;
                shot.route = TrajectoryFactory.arcFromTarget(enemy, enemy.slot * Assets.screenWidth / 6, 0);
                this.addShot(shot);
                break;
            }
            case 6: {
                shot.speed = Assets.difficulty + 4 - 2;
                shot.route = TrajectoryFactory.dropToFloor(enemy);
                this.addShot(shot);
                break;
            }
            case 7: {
                shot.speed = Assets.difficulty + 2;
                shot.route = TrajectoryFactory.arcToCorner(enemy, enemy.slot * Assets.screenWidth / 4, 0);
                this.addShot(shot);
                break;
            }
            case 8: {
                shot.speed = Assets.difficulty + 4 - 1;
                shot.route = TrajectoryFactory.arcToCornerNudged(enemy, enemy.slot * Assets.screenWidth / 6, 0);
                this.addShot(shot);
                break;
            }
            case 9: {
                shot.speed = Assets.difficulty + 4 - 1;
                shot.route = TrajectoryFactory.arcToCorner(enemy, enemy.slot * Assets.screenWidth / 4, 0);
                this.addShot(shot);
                break;
            }
        }
    }

    /**
     * Draws text in color at four 1 px offsets, then in color2 on top, which gives an outline.
     * Font and color stay set to font and color2 afterwards.
     */
    public void drawOutlinedText(final Graphics graphics, final String text, final int x, final int y, final int color, final int color2, final Font font, final int anchor) {
        graphics.setFont(font);
        graphics.setColor(color);
        graphics.drawString(text, x - 1, y, anchor);
        graphics.drawString(text, x + 1, y, anchor);
        graphics.drawString(text, x, y - 1, anchor);
        graphics.drawString(text, x, y + 1, anchor);
        graphics.setColor(color2);
        graphics.drawString(text, x, y, anchor);
    }
}
