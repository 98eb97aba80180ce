/*
 * Drives a game's menu and information screens. The static screenState picks which screen paint
 * draws, and handleKey turns key states into calls to moveSelection, select or goBack, which
 * change selectedIndex and screenState. Because these fields are static, other code that holds the
 * menu can read or set them directly. On screen -1, paint counts splashTimer down, and confirm
 * keys do nothing until it reaches zero. Menu actions can load rankings from Progression, start
 * play through the owner, or reseed Store.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameMenu {

    /**
     * Row under the cursor. On screen 0 it runs from 0 to 5 and maps to a y position, and select
     * sets it back to 0 after most actions.
     */
    public static int selectedIndex = 0;
    public static Font menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     * Screen id. -1 is the logo screen, 0 is the main menu, and the other ids are the cases in
     * paint. Ids of 14 or more skip the blue background fill.
     */
    public static int screenState = -1;

    /**
     * Starts empty. It is refilled from Progression when the ranking screen opens or the briefing
     * is confirmed, and paint draws one row per entry.
     */
    private Ranking[] rankings;

    /**
     * Counts paint calls on screen -1. Starting at 25, the first call drops it to 24 through the
     * last branch, and 24 more calls bring it to 0. After those 25 paints the prompt appears and
     * confirm keys start to work.
     */
    public static int splashTimer;
    private int menuX = 10;
    private int menuY = 130;

    /**
     * Source of the sprites (through state), the hero, the canvas, and the outlined soft-key text
     * used on every screen.
     */
    private GameScreen owner;

    /**
     * Each new menu sets splashTimer back to 25, so the logo countdown plays again. The empty
     * rankings array lets the ranking screen paint before anything has been loaded.
     */
    public GameMenu(GameScreen owner) {
        this.owner = owner;
        splashTimer = 25;
        rankings = new Ranking[0];
    }

    /**
     * Draws the current screen. It sets the font, white text and a clip first, so each case only
     * draws its own content. Soft-key labels go at y 188, with the left one at x 0 and the right
     * one at screenWidth - 40.
     */
    public void paint(Graphics graphics) {
        if (screenState < 14) {
            graphics.setColor(69, 130, 190);
            graphics.fillRect(0, 0, Assets.screenWidth, 208);
        }

        graphics.setFont(menuFont);
        graphics.setColor(255, 255, 255);
        // Limits drawing to the top 208 pixels, the same height as the background fill.
        graphics.setClip(0, 0, Assets.screenWidth, 208);

        switch (screenState) {
            case -1: {
                // While the countdown runs, only the logo is drawn and the timer drops by one per
                // paint. At zero the prompt is added and the timer stops changing.
                if (splashTimer == 0) {
                    // Anchor 20 is the same as 0x14, which is Graphics.TOP | Graphics.LEFT.
                    graphics.drawImage(owner.state.logoSprite, 0, 0, 20);
                    graphics.drawString("按确认键进入.....", 30, 163, 0x14);
                    break;
                } else if ((splashTimer > 0) & (splashTimer < 25)) {
                    graphics.drawImage(owner.state.logoSprite, 0, 0, 0x14);
                    --splashTimer;
                    break;
                } else {
                    graphics.drawImage(owner.state.logoSprite, 0, 0, 0x14);
                    --splashTimer;
                    break;
                }
            }
            case 0: {
                graphics.drawImage(owner.state.menuSprites[0], 0, 0, 0x14);
                graphics.drawString("开始游戏", 75, 65, 0x14);
                graphics.drawString("积分换奖", 75, 85, 0x14);
                graphics.drawString("战绩排行", 75, 105, 0x14);
                graphics.drawString("游戏帮助", 75, 125, 0x14);
                graphics.drawString("关于游戏", 75, 145, 0x14);
                graphics.drawString("退出游戏", 75, 165, 0x14);
                // The cursor's y position is 65 + selectedIndex * 20, so it lines up with the
                // entry rows. For example, index 2 gives y 105, the third entry.
                graphics.drawImage(owner.state.impactSprites[4], 55, 65 + selectedIndex * 20, 0x14);
                owner.drawOutlinedText(graphics, "确定", 0, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;

            }
            case 7: {
                graphics.drawImage(owner.state.menuSprites[1], 0, 0, 0x14);
                // Anchor 0x11 is Graphics.TOP | Graphics.HCENTER, which centres the heading at
                // screenWidth / 2. The heading appends the current difficulty number.
                graphics.drawString(new StringBuffer().append("任务").append(Assets.difficulty).toString(), (Assets.screenWidth / 2), 3, 0x11);

                // Difficulty values 1 to 4 each draw their own enemy sprites and two lines of
                // text. Any other value shows only the heading and the soft keys.
                if (Assets.difficulty == 1) {
                    // Subtracting half the sprite width from screenWidth / 2 centres the image.
                    // The side sprites below are shifted 20 or 40 pixels from that point.
                    graphics.drawImage(owner.state.enemySprites[3], Assets.screenWidth / 2 - owner.state.enemySprites[3].getWidth() / 2, 40, 0x14);
                    graphics.drawString("直升机BOSS,攻击力", 25, 160, 0);
                    graphics.drawString("小,注意小飞机", 25, 177, 0);
                }
                if (Assets.difficulty == 3) {
                    graphics.drawImage(owner.state.enemySprites[5], Assets.screenWidth / 2 - owner.state.enemySprites[5].getWidth() / 2, 40, 0x14);
                    graphics.drawImage(owner.state.enemySprites[21], Assets.screenWidth / 2 - owner.state.enemySprites[21].getWidth() / 2 - 20, 50, 0x14);
                    graphics.drawImage(owner.state.enemySprites[23], Assets.screenWidth / 2 - owner.state.enemySprites[23].getWidth() / 2, 40, 0x14);
                    graphics.drawImage(owner.state.enemySprites[22], Assets.screenWidth / 2 - owner.state.enemySprites[22].getWidth() / 2 + 20, 50, 0x14);
                    graphics.drawString("巨型坦克,攻击力高", 25, 160, 0);
                    graphics.drawString("注意坦克上的炮", 25, 177, 0);
                }
                if (Assets.difficulty == 4) {
                    graphics.drawImage(owner.state.enemySprites[11], Assets.screenWidth / 2 - owner.state.enemySprites[11].getWidth() / 2, 40, 0x14);
                    graphics.drawImage(owner.state.enemySprites[24], Assets.screenWidth / 2 - owner.state.enemySprites[24].getWidth() / 2 - 40, 70, 0x14);
                    graphics.drawImage(owner.state.enemySprites[24], Assets.screenWidth / 2 - owner.state.enemySprites[24].getWidth() / 2 + 40, 70, 0x14);
                    graphics.drawString("飞机BOSS,体态优美", 25, 160, 0);
                    graphics.drawString("杀伤力极高", 25, 177, 0);
                }
                if (Assets.difficulty == 2) {
                    graphics.drawImage(owner.state.enemySprites[6], Assets.screenWidth / 2 - owner.state.enemySprites[6].getWidth() / 2, 30, 0x14);
                    graphics.drawString("海上航母,攻击力中,", 25, 160, 0);
                    graphics.drawString("航母上面飞出敌机", 25, 177, 0);
                }
                owner.drawOutlinedText(graphics, "确定", 0, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                owner.drawOutlinedText(graphics, "返回", Assets.screenWidth - 40, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;
            }
            case 9: {
                graphics.drawImage(owner.state.menuSprites[1], 0, 0, 0x14);
                graphics.drawString("恭喜通关", (Assets.screenWidth / 2), 8, 0x11);
                graphics.drawString("经过千年以来,努力不懈绝密", 11, 38, 0x14);
                graphics.drawString("反击,你们的部队终于取得了,", 11, 53, 0x14);
                graphics.drawString("胜利人们恢复了往日的和平.", 11, 68, 0x14);
                graphics.drawString("你,还有你的部队在这次反击", 11, 83, 0x14);
                graphics.drawString("战中.以机密的部署,顽强的", 11, 98, 0x14);
                graphics.drawString("意志得到大家的认同,你部队", 11, 113, 0x14);
                graphics.drawString("被授予荣誉之星的称号.~~", 11, 128, 0x14);
                owner.drawOutlinedText(graphics, "确定", 0, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;

            }
            case 2: {
                graphics.drawString("名次", 5, 50, 0x14);
                graphics.drawString("得分", 52, 50, 0x14);
                graphics.drawString("通关数", 90, 50, 0x14);
                // Row i sits at y = 12 * (i + 1) + 52, so the first row is at 64, just under the
                // headers at 50, and rows are 12 pixels apart.
                for (int i = 0; i < rankings.length; ++i) {
                    // The centred anchor keeps each number under its column header, whatever its
                    // digit count.
                    graphics.drawString(new Integer(i + 1).toString(), 15, 12 * (i + 1) + 52, 0x11);
                    graphics.drawString(new Integer(rankings[i].getScore()).toString(), 63, 12 * (i + 1) + 52, 0x11);
                    graphics.drawString(new Integer(rankings[i].getLevel()).toString(), 105, 12 * (i + 1) + 52, 0x11);
                }
                owner.drawOutlinedText(graphics, "返回", Assets.screenWidth - 40, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;
            }
            case 10: {
                graphics.drawImage(owner.state.menuSprites[0], 0, 0, 0x14);
                graphics.drawString("你的部队被消灭了!", 34, 62, 0x14);
                graphics.drawString("请重新来过!", 34, 82, 0x14);
                owner.drawOutlinedText(graphics, "确定", 0, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;

            }
            case 3: {
                graphics.drawString("游戏帮助", 88, 10, 0x11);
                graphics.drawString("方向键:控制飞行方向", 10, 25, 0x14);
                graphics.drawString("左软键:选择菜单选项", 10, 40, 0x14);
                graphics.drawString("确认键:放能量弹", 10, 55, 0x14);
                graphics.drawString("3键:放保护", 10, 70, 0x14);
                graphics.drawString("2,8,4,6键:上,下,左,右移动", 10, 85, 0x14);
                owner.drawOutlinedText(graphics, "返回", Assets.screenWidth - 40, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;
            }
            case 4: {
                graphics.drawString("客服电话：", 10, 85, 0x14);
                graphics.drawString("010-55501234", 10, 115, 0x14);
                owner.drawOutlinedText(graphics, "返回", Assets.screenWidth - 40, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;
            }

            case 11: {
                graphics.drawImage(owner.state.menuSprites[0], 0, 0, 0x14);
                int tmpX = 50;
                int tmpY = 70;
                graphics.setColor(10, 169, 251);
                // The highlight bar sits at 72 + selectedIndex * 20: index 0 gives 72 and index 1
                // gives 92. It is filled before the white text so both options stay readable on
                // top of it.
                graphics.fillRect(tmpX + 2, tmpY + selectedIndex * 20 + 2, 80, 20);
                graphics.setColor(255, 255, 255);
                graphics.drawString("返回游戏", tmpX + 2, tmpY + 2, 0);
                graphics.drawString("返回主菜单", tmpX + 2, tmpY + 20 + 2, 0);
                owner.drawOutlinedText(graphics, "确定", 0, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;
            }
            case 13: {
                graphics.drawString("更多精彩游戏请访", 0, 25, 0x14);
                graphics.drawString("问星河乐园", 0, 45, 0x14);
                graphics.drawString("wap.mobile-fun.example", 0, 65, 0x14);
                graphics.drawString("WEB请访问：", 0, 85, 0x14);
                graphics.drawString("www.mobile-fun.example", 0, 105, 0x14);
                owner.drawOutlinedText(graphics, "确定", 0, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                owner.drawOutlinedText(graphics, "取消", Assets.screenWidth - 40, 188, 0xF77308, 0xCBC5C6, menuFont, 0);
                break;
            }
        }
    }

    /**
     * Moves the cursor within 0..max, where max depends on the screen. Only -1 (up) and 1 (down)
     * match the checks, so other values such as the ±2 from left and right change nothing. Screens
     * not listed keep max 0, so the cursor can only move back toward 0 there.
     */
    public void moveSelection(int dir) {
        int max = 0;

        switch (screenState) {
            case 0: {
                max = 5;
                break;
            }
            case 6: {
                max = 1;
                break;
            }
            case 2: {
                max = 5;
                break;
            }
            case 1: {
                max = 0;
                break;
            }
            case 3: {
                max = 1;
                break;
            }
            case 11: {
                max = 1;
            }
                ;
        }
        if (((selectedIndex > 0) & (dir == -1))) --selectedIndex;
        if (((selectedIndex < max) & (dir == 1))) ++selectedIndex;
    }

    /**
     * Acts on the highlighted entry of the current screen. The main menu branches on
     * selectedIndex, and the other screens move to a new screen or hand control back to the owner.
     */
    public void select() {
        switch (screenState) {
            case 0: {
                switch (selectedIndex) {
                    case 0: {
                        // Starting a game always begins at difficulty 1. It clears the owner's
                        // timer and resets the hero before showing the briefing screen (7).
                        Assets.difficulty = 1;
                        owner.state.timer = 0;
                        screenState = 7;
                        owner.hero.reset();
                        break;
                    }
                    case 1: {
                        Ads.open();
                        break;
                    }
                    case 2: {
                        // Rankings are fetched between Progression.load and Progression.refresh,
                        // so the ranking screen shows what was just loaded.
                        Progression.load();
                        rankings = Progression.getRankings();
                        Progression.refresh();
                        screenState = 2;
                        break;
                    }
                    case 4: {
                        screenState = 4;
                        break;
                    }
                    case 3: {
                        screenState = 3;
                        break;
                    }
                    case 5: {
                        // Opens screen 13 only when Ads reports itself unlocked; otherwise it
                        // calls Ads.open.
                        if (Ads.isUnlocked()) {
                            screenState = 13;
                            break;
                        } else {
                            Ads.open();
                        }
                    }
                }
                break;
            }
            case 7: {
                // Confirming the briefing reloads rankings. The level start then depends on them:
                // at difficulty 2 with no rankings, the canvas starts level 0; otherwise the
                // owner's resetGame runs.
                Progression.load();
                rankings = Progression.getRankings();
                Progression.refresh();
                if (((Assets.difficulty == 2) & (rankings.length == 0))) owner.canvas.startLevel(0);
                else owner.resetGame();
                // Reseeds the store from the current shield timer plus its next seed. The same step
                // runs when leaving the pause menu for the main menu.
                Store.setSeed(Player.shieldTimer + Store.nextSeed());
                break;
            }
            case 10: {
                setScreenState(0);
                break;

            }
            case 9: {
                setScreenState(0);
                break;

            }
            case 11: {
                // Index 0 sets the owner's timer to 1. Index 1 goes back to the main menu and
                // reseeds the store.
                if (selectedIndex == 0) owner.state.timer = 1;
                else {
                    setScreenState(0);
                    Store.setSeed(Player.shieldTimer + Store.nextSeed());
                }
                break;
            }
            case 13: {
                // Progress is saved before the canvas resumes.
                owner.canvas.engine.saveProgress();

                owner.canvas.resume();
                break;
            }
            case -1: {
                screenState = 0;
                break;
            }
        }
        // selectedIndex is set to 0 after every action except when the new screen is 7 and the
        // index is not 6. For example, picking the ranking entry (index 2) leads to screen 2 with
        // the cursor back at 0.
        if ((((screenState == 7) & (selectedIndex != 6))) == false) selectedIndex = 0;
    }

    /**
     * Compares the whole keyStates value with each case, so a value that matches none does
     * nothing. The raw values 8192 and 16384 are handled beside the GameCanvas constants: 8192
     * confirms like FIRE, and 16384 calls goBack. The method always returns true.
     */
    public boolean handleKey(int keyIndex, int keyStates) {
        switch (keyStates) {
            case 8192: {
                if (splashTimer == 0) select();
                break;
            }
            case GameCanvas.FIRE_PRESSED: {
                if (splashTimer == 0) select();
                break;
            }
            case GameCanvas.UP_PRESSED: {
                moveSelection(-1);
                break;
            }
            case GameCanvas.LEFT_PRESSED: {
                moveSelection(-2);
                break;
            }

            case GameCanvas.RIGHT_PRESSED: {
                moveSelection(2);
                break;
            }
            case GameCanvas.DOWN_PRESSED: {
                moveSelection(1);
                break;
            }
            case 16384: {
                goBack();
                break;
            }
        }
        return true;
    }

    /**
     * Screens 2, 3, 4 and 7 return to the main menu, screen 8 sets the owner's timer to 1, and
     * screen 13 resumes the canvas. Any other screen ignores the key.
     */
    public void goBack() {
        switch (screenState) {
            case 3: {
                setScreenState(0);
                break;
            }
            case 2: {
                setScreenState(0);
                break;
            }
            case 7: {
                setScreenState(0);
                break;
            }
            case 4: {
                setScreenState(0);
                break;
            }
            case 8: {
                owner.state.timer = 1;
                break;
            }
            case 13: {
                owner.canvas.resume();
            }

        }
    }

    /**
     * The parameter hides the static field, so the field must be written through the class name.
     */
    public void setScreenState(int screenState) {
        GameMenu.screenState = screenState;
    }
}
