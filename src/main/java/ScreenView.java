import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * UI state and screen painting of the game: the current screen and its
 * cursor, the menu key queries, the squad builder's player lists, the login
 * and name-entry buffers, the parsers of the server's team data, and the
 * drawing helpers (backdrop, title, footer, wrapped text, translucent
 * panels) that paint through the game's current Graphics with its bitmap
 * fonts. The layout is 320x240 landscape.
 */
public class ScreenView
{
    private final CricketGame game;

    /* -------------------- screen and cursor -------------------- */

    int SCREEN;
    byte previousScreen;
    int selectedRow;
    int menuRowCount;
    int pageOffset;
    int stateTimer;
    int lastChoice;
    int scrollIndex;

    /* -------------------- squad builder lists (screen 19) -------------------- */

    // available players outside the squad per role (player table column 17): batsmanCount batsmen (group 0),
    // bowlerCount bowlers (1), allRounderCount all-rounders (2), keeperCount wicket-keepers (-1)
    int batsmanCount;
    int bowlerCount;
    int allRounderCount;
    int keeperCount;
    // {id, name} rows: batsmanRoster batsmen (batsmanCount rows), bowlerRoster bowlers (bowlerCount rows),
    // keeperRoster wicket-keepers (keeperCount rows), allRounderRoster all-rounders (allRounderCount rows)
    String[][] batsmanRoster;
    String[][] bowlerRoster;
    String[][] keeperRoster;
    String[][] allRounderRoster;
    // batsmanRoster, keeperRoster, allRounderRoster, bowlerRoster, each padded with empty rows to a multiple of 8
    String[][] pagedRoster;
    int totalRows;
    String[][] rankingRows;

    /* -------------------- art -------------------- */

    SpriteFrame[][] fontSets;
    Sprite[] buttons;
    FrameSet arrowSprite;
    SpriteFrame[] iconSprites;
    SpriteFrame[] spriteSheets;
    SpriteFrame[] softKeyIcons;
    FrameSet teamLogos;
    int leftSoftKey;
    int rightSoftKey;
    Image splashImage;
    Image headerImage;
    Image footerImage;
    Image backdropImage;
    Image overlayImage;

    /* -------------------- account and server data -------------------- */

    String playerName;
    String accountPassword;
    String enteredUserName;
    String enteredPassword;
    String tadkaId;
    String versionCode;
    String profileData;
    int requestSent;

    /* -------------------- name entry (screen 46) -------------------- */

    StringBuffer displayBuffer;
    StringBuffer nameBuffer;
    StringBuffer passwordBuffer;
    int entryCursor;
    int inputLimit;
    int lastKey;
    int keyRepeat;
    int inputCursor;
    int entryWarningTimer;
    int cursorBlinkTimer;
    String charTable;

    /* -------------------- other screen state and flags -------------------- */

    int tabIndex;
    int menuIndex;
    int messageTimer;
    int connectTimer;
    int batBowlChoice;
    int bowlChoice;
    boolean fromLogin;
    boolean isError;
    boolean offlineMode;
    boolean isStateChanged;
    boolean flagB;
    int errorCount;
    int loadStep;
    String summaryText;
    String summaryTitle;

    /* -------------------- painter state -------------------- */

    // screens 20/30: the request of the dialog is still to be sent by its first frame
    boolean sendPending;
    // screen 10: the coin has been turned to the side the toss fell on
    boolean tossShown;
    // the falling sparkles of the celebration screens 75 and 76
    SparkleEffect sparkle;

    public ScreenView(CricketGame game)
    {
        this.game = game;
        // Font sets 0-10, which the painters pick by index.
        fontSets = new SpriteFrame[11][];
        charTable = "abcdefghijklmnopqrstuvwxyz0123456789";
        // batBowlChoice 0 means bat, and this value (1) means bowl.
        bowlChoice = 1;
        // -1 shows no soft-key icon.
        leftSoftKey = -1;
        rightSoftKey = -1;
        // Ten '-' placeholders, the same as changeScreen(46) sets.
        nameBuffer = new StringBuffer("----------");
        passwordBuffer = new StringBuffer("----------");
        displayBuffer = nameBuffer;
    }

    /* -------------------- screens -------------------- */

    /**
     * Shows screen id and resets the state that belongs to it. Every screen
     * gets a fresh stateTimer and scrollIndex. The menus get their row count
     * (menuRowCount) and the first row; the squad screens 8, 19 and 22-25 keep
     * selectedRow and pageOffset, which their callers set (the slot and the
     * list row being edited). loadStep is kept: the match loader re-enters
     * screen 12 while it loads. Entering the name entry 46 from 45, 55 or 65
     * remembers that screen in previousScreen and starts with empty fields.
     * Coming back from the rotate notice 89 (handleEvent 4) restores a
     * screen as it was, so only the timer and the scroll are reset then.
     * A request dialog (20, 30) starts waiting: drawn is cleared, the reply
     * of a request still out is awaited, and the dialog sends on its first
     * frame the requests that their callers leave to it. The lists 43 and 70
     * start a new wait; the fixtures 77 open at the user's next fixture and
     * the points table 78 at its first group; the achievement lists 59 and
     * 71 scroll from the top (game.scroll, which the team sheets also read,
     * is cleared on the way in and out).
     * Soft keys are left alone: the painters set them every frame.
     */
    void changeScreen(int id)
    {
        // Returns before the per-screen set-up below, so the screen comes back with its rows,
        // lists and request state as they were.
        if (SCREEN == 89)
        {
            SCREEN = id;
            stateTimer = 0;
            scrollIndex = 0;
            return;
        }
        // Re-entering 46 from 46 keeps the typed text.
        if (id == 46 && SCREEN != 46)
        {
            // From any other screen, previousScreen keeps its earlier value.
            if (SCREEN == 45 || SCREEN == 55 || SCREEN == 65)
            {
                previousScreen = (byte) SCREEN;
            }
            game.inputField = 0;
            game.keyCode = -1; // the key that opened the entry is not typed into it
            nameBuffer = new StringBuffer("----------");
            passwordBuffer = new StringBuffer("----------");
            displayBuffer = nameBuffer;
            entryCursor = 0;
            inputLimit = 21;
            lastKey = 0;
            keyRepeat = 0;
            inputCursor = 0;
            entryWarningTimer = 0;
            messageTimer = 0;
            cursorBlinkTimer = 0;
        }
        // Cleared both on entering and on leaving 59 or 71.
        if (SCREEN == 59 || SCREEN == 71 || id == 59 || id == 71)
        {
            // the achievement lists scroll by the game's scroll, which the team sheets read too
            game.scroll = 0;
        }
        SCREEN = id;
        stateTimer = 0;
        scrollIndex = 0;
        // Dropped so a new celebration starts its sparkles afresh.
        sparkle = null;
        if (id == 43 || id == 48 || id == 55 || id == 62 || id == 65 || id == 70)
        {
            // a list opens at its first row and shows a page of pageSize rows: 62 has room for one,
            // 48 marks no row of several, 55 and 65 show three, 43 and 70 ten
            game.dataStart = game.listIndex = 0;
            // For example, screen 55 gets dataStart 0, listIndex 0 and pageSize 3.
            game.pageSize = id == 48 || id == 62 ? 1 : id == 55 || id == 65 ? 3 : 10;
        }
        switch (id)
        {
            case 20:
            case 30:
                // a new request dialog: it waits for the request sent now or by its first frame
                game.drawn = false;
                sendPending = true;
                HttpFetcher fetcher = game.activeFetcher;
                // Only a fetch that is still running resets responseReceived. A finished fetch
                // keeps its flag, so its reply is not awaited a second time.
                if (fetcher != null && fetcher.isAlive())
                {
                    game.responseReceived = false;
                }
                break;
            case 43:
            case 70:
                // a list that waits for its rows: a new wait, not a past dialog's outcome
                game.drawn = false;
                game.replyStatus = 0;
                break;
            case 77:
                // the fixture list opens at the user's next fixture
                game.fixtureIndex = Math.max(0, Math.min(game.cursor - 3, game.fixtureWickets[game.currentLevel].length - 8));
                break;
            case 78:
                game.fixtureIndex = 0;
                break;
            case 3:
                // Play, Options; online: Play, My team, Challenges, Achievements, screen 43, Options
                menuRowCount = game.leagueOn == 0 ? 2 : 6;
                selectedRow = 0;
                break;
            case 4:
                // Tournament, [Quick match when TOP_BATSMAN], Challenge; online: Tournament, League, Challenge
                menuRowCount = game.leagueOn == 0 && game.gameType == 0 ? 2 : 3;
                selectedRow = 0;
                break;
            case 14:
                // Resume, Sound, Quit
                menuRowCount = 3;
                selectedRow = 0;
                break;
            case 27:
                // the three text pages 83, 85, 84
                menuRowCount = 3;
                selectedRow = 0;
                break;
            case 45:
                // Login, Sign up
                game.loginState = 0;
                menuRowCount = 2;
                selectedRow = 0;
                break;
            case 60:
                // Sound, Help, Reset, [Top batsmen when TOP_BATSMAN, else the leaderboard (67) when online]
                menuRowCount = game.gameType == 1 || game.leagueOn == 1 ? 4 : 3;
                selectedRow = 0;
                break;
            case 67:
                // the two leaderboard tabs
                menuRowCount = 2;
                selectedRow = 0;
                break;
            case 73:
                // Continue, New tournament
                menuRowCount = 2;
                selectedRow = 0;
                break;
            case 26:
            case 59:
            case 62:
            case 71:
                // lists whose cursor starts at the top
                selectedRow = 0;
                if (id == 59 || id == 71)
                {
                    // the up/down arrows of the achievement lists, whatever screen used buttons[0] last
                    buttons[0].setAnimation(5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases what ScreenView keeps for screen id once the game has left it
     * for good: for the squad builder (19) the player lists, which
     * prepareRosterPages builds again when the squad screen is entered.
     */
    void closeScreen(int id)
    {
        if (id == 19)
        {
            batsmanRoster = null;
            bowlerRoster = null;
            keeperRoster = null;
            allRounderRoster = null;
            pagedRoster = null;
            totalRows = 0;
        }
    }

    /** An input was handled: the keys are forgotten, so one press acts once. The code is not used. */
    void forgetKeys(int code)
    {
        game.clearKeys();
    }

    /** A gameplay input was handled: the keys are forgotten. */
    void forgetGameplayKeys()
    {
        game.clearKeys();
    }

    /* -------------------- keys -------------------- */

    // Key ids: 1 up, 2 left, 5 right, 6 down, 8 fire, 3 #, 10 *, 16+n number key n, 27 left soft key, 29 right soft key.
    // isKeyCodeN: pressed since the last tick.

    boolean isKeyCode1()
    {
        return game.isKeyPressed(1);
    }

    boolean isKeyCode2()
    {
        return game.isKeyPressed(2);
    }

    boolean isKeyCode3()
    {
        return game.isKeyPressed(3);
    }

    boolean isKeyCode5()
    {
        return game.isKeyPressed(5);
    }

    boolean isKeyCode6()
    {
        return game.isKeyPressed(6);
    }

    boolean isKeyCode8()
    {
        return game.isKeyPressed(8);
    }

    boolean isKeyCode10()
    {
        return game.isKeyPressed(10);
    }

    boolean isKeyCode16()
    {
        return game.isKeyPressed(16);
    }

    boolean isKeyCode17()
    {
        return game.isKeyPressed(17);
    }

    boolean isKeyCode18()
    {
        return game.isKeyPressed(18);
    }

    boolean isKeyCode19()
    {
        return game.isKeyPressed(19);
    }

    boolean isKeyCode20()
    {
        return game.isKeyPressed(20);
    }

    boolean isKeyCode21()
    {
        return game.isKeyPressed(21);
    }

    boolean isKeyCode22()
    {
        return game.isKeyPressed(22);
    }

    boolean isKeyCode23()
    {
        return game.isKeyPressed(23);
    }

    boolean isKeyCode24()
    {
        return game.isKeyPressed(24);
    }

    boolean isKeyCode25()
    {
        return game.isKeyPressed(25);
    }

    boolean isKeyCode27()
    {
        return game.isKeyPressed(27);
    }

    boolean isKeyCode29()
    {
        return game.isKeyPressed(29);
    }

    // Gameplay queries: pressed since the last tick or still held, so aiming
    // moves every tick while an arrow is held (forgetKeys/forgetGameplayKeys end a hold).

    boolean isUpPressed()
    {
        return game.isKeyPressed(1) || game.isKeyHeld(1);
    }

    boolean isDownPressed()
    {
        return game.isKeyPressed(6) || game.isKeyHeld(6);
    }

    boolean isLeftPressed()
    {
        return game.isKeyPressed(2) || game.isKeyHeld(2);
    }

    boolean isRightPressed()
    {
        return game.isKeyPressed(5) || game.isKeyHeld(5);
    }

    boolean isFirePressed()
    {
        return game.isKeyPressed(8) || game.isKeyHeld(8);
    }

    boolean isUpAltPressed()
    {
        return game.isKeyPressed(18) || game.isKeyHeld(18);
    }

    boolean isDownAltPressed()
    {
        return game.isKeyPressed(24) || game.isKeyHeld(24);
    }

    boolean isLeftAltPressed()
    {
        return game.isKeyPressed(20) || game.isKeyHeld(20);
    }

    boolean isRightAltPressed()
    {
        return game.isKeyPressed(22) || game.isKeyHeld(22);
    }

    boolean isFireAltPressed()
    {
        return game.isKeyPressed(21) || game.isKeyHeld(21);
    }

    /* -------------------- layout and menu cursor -------------------- */

    int getWidth()
    {
        return 320;
    }

    int getHeight()
    {
        return 240;
    }

    /** The row above selectedRow among count rows, wrapping to the last. */
    int previousIndex(int count)
    {
        // With no rows the result is 0.
        if (count <= 0)
        {
            return 0;
        }
        // From row 0 of 3 this wraps to 2. A selectedRow out of range also goes to the last row.
        return selectedRow > 0 && selectedRow <= count ? selectedRow - 1 : count - 1;
    }

    /** The row below selectedRow among count rows, wrapping to the first. */
    int nextIndex(int count)
    {
        // The last row, a negative row or an empty list all give 0.
        return selectedRow >= 0 && selectedRow < count - 1 ? selectedRow + 1 : 0;
    }

    /* -------------------- soft keys -------------------- */

    /**
     * Picks the soft-key icons. Icons are frames of softKeyIcons (resource
     * 5120, loaded as spriteSheets): 0 = OK / select, 1 = back.
     *
     *   code  left  right  used for
     *   1     OK    -      message or error to acknowledge (login failed, list errors)
     *   3     OK    back   choice (login menu, sign-up results)
     *   4     OK    -      continue (login done, connection error)
     *   6     -     back   empty list
     *   7     OK    back   list to pick from (friends, search results)
     *   9     OK    back   challenge hub, team list, search with nothing found
     *   16    -     back   challenge by name with nothing found
     *   other -     -
     */
    void setSoftKeys(int code)
    {
        if (softKeyIcons == null)
        {
            // Taken once from spriteSheets on the first call, so the sheets have to be loaded
            // before any painter runs.
            softKeyIcons = spriteSheets;
        }
        switch (code)
        {
            case 1:
            case 4:
                leftSoftKey = 0;
                rightSoftKey = -1;
                break;
            case 3:
            case 7:
            case 9:
                leftSoftKey = 0;
                rightSoftKey = 1;
                break;
            case 6:
            case 16:
                leftSoftKey = -1;
                rightSoftKey = 1;
                break;
            default:
                leftSoftKey = -1;
                rightSoftKey = -1;
                break;
        }
    }

    void resetSoftKeys()
    {
        leftSoftKey = -1;
        rightSoftKey = -1;
    }

    /* -------------------- drawing helpers -------------------- */

    /**
     * First call of a full-screen paint: the backdrop over the whole screen,
     * the header at the top and the footer at the bottom. It also counts
     * stateTimer, once per painted frame, for the wait and timeout logic of
     * the screens.
     */
    void drawBackground()
    {
        // Painters that skip this call also stop their screen's timer. paintScreen0 counts it
        // itself for that reason.
        stateTimer++;
        Graphics g = game.graphics;
        int w = getWidth();
        int h = getHeight();
        // Parts the backdrop does not cover stay black.
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        if (backdropImage != null)
        {
            g.drawImage(backdropImage, w >> 1, h >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (headerImage != null)
        {
            g.drawImage(headerImage, w >> 1, 0, Graphics.TOP | Graphics.HCENTER);
        }
        if (footerImage != null)
        {
            g.drawImage(footerImage, w >> 1, h, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /** Title text centred in the header, in font 7, whatever the painter's translation. */
    void drawTitleBar(String title)
    {
        Graphics g = game.graphics;
        game.setFont(fontSets[7]);
        // Without a header image the bar is text height + 4.
        int barHeight = headerImage != null ? headerImage.getHeight() : game.textHeight() + 4;
        int color = g.getColor();
        g.setColor(0xFFFFFF);
        // Subtracting the translation undoes it, so the title sits in the header whatever
        // translation the painter left.
        game.drawString(g, title, (getWidth() >> 1) - g.getTranslateX(), ((barHeight - game.textHeight()) >> 1) - g.getTranslateY(),
                Graphics.TOP | Graphics.HCENTER);
        g.setColor(color);
    }

    /** Hint text centred in the footer, in font 5. */
    void drawFooterText(String text)
    {
        Graphics g = game.graphics;
        game.setFont(fontSets[5]);
        int barHeight = footerImage != null ? footerImage.getHeight() : game.textHeight() + 4;
        int color = g.getColor();
        g.setColor(0xFFFFFF);
        // Unlike the title, this position is not corrected for translation.
        game.drawString(g, text, getWidth() >> 1, getHeight() - barHeight + ((barHeight - game.textHeight()) >> 1),
                Graphics.TOP | Graphics.HCENTER);
        g.setColor(color);
    }

    /**
     * Draws text in font fontSets[fontIdx], word-wrapped into maxWidth, the
     * lines anchored at x by anchor (17 = TOP | HCENTER) from y down; '^'
     * forces a line break. Lines are textHeight() + lineGap apart. The first
     * scrollIndex lines are skipped; scrollIndex is first clamped to
     * 0 .. (lines - lines that fit above the footer), which is how the text
     * pages scroll.
     */
    void drawWrappedText(String text, int x, int maxWidth, int lineGap, int y, int anchor, int fontIdx)
    {
        if (text == null)
        {
            return;
        }
        Graphics g = game.graphics;
        // The font is set before wrapping, so widths are measured in the font that draws the
        // lines.
        game.setFont(fontSets[fontIdx]);
        Vector lines = wrapLines(text, maxWidth);

        int lineHeight = game.textHeight() + lineGap;
        int footer = footerImage != null ? footerImage.getHeight() : 0;
        // Lines that fit above the footer. Height 240, footer 20, y 36 and line height 14 give 184
        // / 14 = 13.
        int fit = lineHeight > 0 ? (getHeight() - footer - y) / lineHeight : 1;
        // Negative when all lines fit. The clamps run in this order, so that case ends at 0.
        int maxScroll = lines.size() - (fit > 1 ? fit : 1);
        if (scrollIndex > maxScroll)
        {
            scrollIndex = maxScroll;
        }
        if (scrollIndex < 0)
        {
            scrollIndex = 0;
        }

        int color = g.getColor();
        g.setColor(0xFFFFFF);
        // Lines past the fit are still drawn; callers that need them cut set a clip.
        for (int i = scrollIndex; i < lines.size(); i++)
        {
            game.drawString(g, (String) lines.elementAt(i), x, y + (i - scrollIndex) * lineHeight, anchor);
        }
        g.setColor(color);
    }

    /** The lines of text word-wrapped into maxWidth in the current font; '^' forces a line break. */
    Vector wrapLines(String text, int maxWidth)
    {
        Vector lines = new Vector();
        int start = 0;
        // <= makes "" one empty line and lets a trailing '^' add a final empty line. "a^^b" gives
        // "a", "", "b".
        while (start <= text.length())
        {
            int end = text.indexOf('^', start);
            if (end == -1)
            {
                end = text.length();
            }
            String line = "";
            int pos = start;
            while (pos < end)
            {
                int space = text.indexOf(' ', pos);
                // A space after the break belongs to the next segment.
                if (space == -1 || space > end)
                {
                    space = end;
                }
                String word = text.substring(pos, space);
                pos = space + 1;
                // Runs of spaces give empty words, which are skipped.
                if (word.length() == 0)
                {
                    continue;
                }
                String joined = line.length() == 0 ? word : line + " " + word;
                // A word wider than maxWidth on its own still gets a line of its own; words are
                // never split.
                if (line.length() == 0 || game.stringWidth(joined) <= maxWidth)
                {
                    line = joined;
                }
                else
                {
                    lines.addElement(line);
                    line = word;
                }
            }
            lines.addElement(line);
            start = end + 1;
        }
        return lines;
    }

    /** Translucent black panel with corners rounded by radius (0 = square). */
    void drawRoundPanel(int x, int y, int w, int h, int alpha, int radius)
    {
        Graphics g = game.graphics;
        int color = g.getColor();
        g.setColor(0);
        // The radius is capped at half the shorter side, so the top and bottom corner bands never
        // overlap.
        int r = Math.min(radius, Math.min(w, h) >> 1);
        if (r <= 0)
        {
            game.drawPanel(g, x, y, w, h, alpha);
        }
        else
        {
            game.drawPanel(g, x, y + r, w, h - 2 * r, alpha);
            for (int row = 0; row < r; row++)
            {
                // inset of the corner arc in this row: r - sqrt(r^2 - (r - row)^2)
                int d = r - row;
                int rest = r * r - d * d;
                int root = 0;
                // Integer square root by counting up. For r 4, row 0 gives inset 4 and row 3 gives
                // inset 1.
                while ((root + 1) * (root + 1) <= rest)
                {
                    root++;
                }
                int inset = r - root;
                game.drawPanel(g, x + inset, y + row, w - 2 * inset, 1, alpha);
                game.drawPanel(g, x + inset, y + h - 1 - row, w - 2 * inset, 1, alpha);
            }
        }
        g.setColor(color);
    }

    /** Translucent black rectangle. */
    void fillPanel(int x, int y, int w, int h, int alpha)
    {
        Graphics g = game.graphics;
        int color = g.getColor();
        g.setColor(0);
        game.drawPanel(g, x, y, w, h, alpha);
        g.setColor(color);
    }

    /**
     * Two-option menu (texts textIdA and textIdB) centred on the screen, spacing
     * pixels between the two boxes; the selected option (0 or 1) is drawn
     * in a brighter box with a white frame and in font 6, the other in
     * font 7. screenId is the screen the menu belongs to; the options do not
     * depend on it.
     */
    void drawChoiceMenu(Graphics g, int textIdA, int textIdB, int spacing, int selected, int screenId)
    {
        int w = getWidth();
        int boxWidth = w - 80;
        game.setFont(fontSets[7]);
        int boxHeight = game.textHeight() + 8;
        // Centres both boxes and the gap on the screen middle. Box height 20 and spacing 10 give
        // boxes at 95 and 125.
        int top = (getHeight() >> 1) - boxHeight - (spacing >> 1);
        int color = g.getColor();
        for (int i = 0; i < 2; i++)
        {
            int boxY = top + i * (boxHeight + spacing);
            g.setColor(0);
            // drawPanel fills in the current colour, so black is set before every box.
            game.drawPanel(g, (w - boxWidth) >> 1, boxY, boxWidth, boxHeight, i == selected ? 220 : 120);
            if (i == selected)
            {
                g.setColor(0xFFFFFF);
                g.drawRect((w - boxWidth) >> 1, boxY, boxWidth - 1, boxHeight - 1);
            }
            game.setFont(fontSets[i == selected ? 6 : 7]);
            g.setColor(0xFFFFFF);
            game.drawString(g, game.getText(i == 0 ? textIdA : textIdB), w >> 1,
                    boxY + ((boxHeight - game.textHeight()) >> 1), Graphics.TOP | Graphics.HCENTER);
        }
        g.setColor(color);
    }

    /* -------------------- player data -------------------- */

    /**
     * Called with the player table right before the team choice (screen 5).
     * Nothing is derived ahead: screen 5 reads the ratings of the chosen
     * team straight from the table.
     */
    void computeStats(short[][] stats)
    {
    }

    /** True when the player with this id is in one of the 15 squad slots. */
    boolean isInSquad(int playerId)
    {
        int[][] squad = game.userSquad;
        for (int slot = 0; slot < squad.length; slot++)
        {
            // Column 0 of a squad row holds the player id; parseRoster keeps it equal to the table
            // row.
            if (squad[slot][0] == playerId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the allocated group lists with the players that are not in the
     * squad, as {id, name} rows in table order: group 0 to batsmanRoster, 1 to
     * bowlerRoster, -1 to keeperRoster, 2 to allRounderRoster.
     */
    void fillRosterLists()
    {
        short[][] stats = game.itemStats;
        String[][] names = game.playerNames;
        int batsmanRow = 0;
        int bowlerRow = 0;
        int keeperRow = 0;
        int allRounderRow = 0;
        for (int p = 0; p < stats.length; p++)
        {
            // The same filter and grouping as the counts in prepareRosterPages, so each list gets
            // exactly its allocated rows. The bounds checks cover a mismatch.
            if (isInSquad(stats[p][0]))
            {
                continue;
            }
            String[] row = null;
            switch (stats[p][17])
            {
                case 0:
                    row = batsmanRoster != null && batsmanRow < batsmanRoster.length ? batsmanRoster[batsmanRow++] : null;
                    break;
                case 1:
                    row = bowlerRoster != null && bowlerRow < bowlerRoster.length ? bowlerRoster[bowlerRow++] : null;
                    break;
                case -1:
                    row = keeperRoster != null && keeperRow < keeperRoster.length ? keeperRoster[keeperRow++] : null;
                    break;
                case 2:
                    row = allRounderRoster != null && allRounderRow < allRounderRoster.length ? allRounderRoster[allRounderRow++] : null;
                    break;
                default:
                    break;
            }
            if (row != null)
            {
                // The table index as text; buildPagedRoster copies it on.
                row[0] = Integer.toString(p);
                row[1] = names[p][1];
            }
        }
    }

    /**
     * Fills pagedRoster with batsmanRoster, keeperRoster, allRounderRoster and bowlerRoster (the
     * first batsmanCount, keeperCount, allRounderCount and bowlerCount rows), each group padded with
     * empty rows to whole pages of 8, and sets totalRows to its length. It is
     * reallocated when the group sizes no longer match it.
     */
    void buildPagedRoster()
    {
        String[][][] groups = {batsmanRoster, keeperRoster, allRounderRoster, bowlerRoster};
        int[] counts = {batsmanCount, keeperCount, allRounderCount, bowlerCount};
        int size = 0;
        for (int i = 0; i < 4; i++)
        {
            // Each group is rounded up to whole pages of 8, and an empty group takes none. Counts
            // 10, 1, 0, 9 give 16 + 8 + 0 + 16 = 40 rows.
            size += (Math.max(counts[i], 0) + 7) / 8 * 8;
        }
        // An array of the right size is reused, because every row is rewritten below.
        if (pagedRoster == null || pagedRoster.length != size)
        {
            pagedRoster = new String[size][2];
        }
        int row = 0;
        for (int i = 0; i < 4; i++)
        {
            String[][] group = groups[i];
            int count = Math.max(counts[i], 0);
            int end = row + (count + 7) / 8 * 8;
            for (int k = 0; row < end; k++, row++)
            {
                // Padding rows get null id and name.
                boolean used = group != null && k < count && k < group.length && group[k] != null;
                pagedRoster[row][0] = used ? group[k][0] : null;
                pagedRoster[row][1] = used ? group[k][1] : null;
            }
        }
        totalRows = size;
    }

    /** A group list changed by a row: the paged roster follows it. */
    void refreshRosterPage()
    {
        buildPagedRoster();
    }

    /** Counts the players outside the squad per group, then builds the group lists and the paged roster. */
    void prepareRosterPages()
    {
        short[][] stats = game.itemStats;
        batsmanCount = 0;
        bowlerCount = 0;
        allRounderCount = 0;
        keeperCount = 0;
        for (int p = 0; p < stats.length; p++)
        {
            if (isInSquad(stats[p][0]))
            {
                continue;
            }
            switch (stats[p][17])
            {
                case 0:
                    batsmanCount++;
                    break;
                case 1:
                    bowlerCount++;
                    break;
                case 2:
                    allRounderCount++;
                    break;
                case -1:
                    keeperCount++;
                    break;
                default:
                    break;
            }
        }
        batsmanRoster = new String[batsmanCount][2];
        bowlerRoster = new String[bowlerCount][2];
        keeperRoster = new String[keeperCount][2];
        allRounderRoster = new String[allRounderCount][2];
        fillRosterLists();
        // Cleared so the paged roster is always a new array after a rebuild.
        pagedRoster = null;
        buildPagedRoster();
    }

    /* -------------------- server data -------------------- */

    /**
     * Team data of the server (getCricketData, request 3, and the opponent's
     * team, request 8):
     *
     *   version$id~name~c1~c2~...~c17$id~name~c1~...~c17$...
     *
     * version is any non-empty token and becomes versionCode when the whole
     * table came (not one team's, requests 4 and 8). Each record is
     * a player: id is his row in the player table (0 .. TOTAL_NO_OF_PLAYERS-1),
     * name his name, c1..c17 the columns 1-17 of the table as the resource
     * player table has them (1-3 ratings 0-100, 5 and 12 0/1, 11 style, 17
     * role 0 batsman, 1 bowler, 2 all-rounder, -1 keeper; missing columns
     * are 0). The record sets itemStats[id] and playerNames[id] = {id, name}.
     * The records also fill the other team's slots in order (record k is
     * slot k, k < 15): the opponent's team (request 8) lists exactly its 15
     * players in slot order. Records with an id outside the table are
     * skipped. versionCode is set only once every record has been read; a
     * body without '$' (an error text) is not team data and changes nothing.
     */
    void parseRoster(String data)
    {
        short[][] stats = game.itemStats;
        String[][] names = game.playerNames;
        String text = data.trim();
        int cut = text.indexOf('$');
        if (cut == -1)
        {
            // A body with no '$' changes nothing, not even versionCode.
            return;
        }
        String version = text.substring(0, cut).trim();
        int slot = 0;
        int pos = cut + 1;
        while (pos < text.length())
        {
            int end = text.indexOf('$', pos);
            if (end == -1)
            {
                end = text.length();
            }
            String record = text.substring(pos, end).trim();
            pos = end + 1;
            // Empty records, as in "$$", are skipped and take no slot.
            if (record.length() == 0)
            {
                continue;
            }
            int field = 0;
            int id = -1;
            int start = 0;
            // Fields after c17 are ignored. <= lets a trailing empty field still be read.
            while (start <= record.length() && field <= 18)
            {
                int tilde = record.indexOf('~', start);
                if (tilde == -1)
                {
                    tilde = record.length();
                }
                String value = record.substring(start, tilde).trim();
                start = tilde + 1;
                if (field == 0)
                {
                    // A non-numeric id throws NumberFormatException out of the parse. Records
                    // before it stay applied.
                    id = Integer.parseInt(value);
                    if (id < 0 || id >= stats.length)
                    {
                        break;
                    }
                    // The row is cleared first, so columns the record leaves out are 0.
                    for (int col = 0; col < 18; col++)
                    {
                        stats[id][col] = 0;
                    }
                    stats[id][0] = (short) id;
                    names[id][0] = Integer.toString(id);
                }
                else if (field == 1)
                {
                    names[id][1] = value;
                }
                else if (value.length() > 0)
                {
                    // Field k sets column k - 1: in "7~Ali~80" the 80 goes to stats[7][1]. An
                    // empty field keeps 0, and values are cut to short.
                    stats[id][field - 1] = (short) Integer.parseInt(value);
                }
                field++;
            }
            // A record with a bad id takes no slot.
            if (id < 0 || id >= stats.length)
            {
                continue;
            }
            // Records after the 15th update the table but not the other team.
            if (slot < 15)
            {
                for (int col = 0; col < 18; col++)
                {
                    game.opponentSquad[slot][col] = stats[id][col];
                }
                game.altSlotNames[slot][0] = names[id][1];
                slot++;
            }
        }
        if (game.currentRequest != 4 && game.currentRequest != 8)
        {
            versionCode = version.length() > 0 ? version : "0";
        }
    }

    /**
     * Answer of request 23: the id of the match the challenge is played in,
     * a bare integer (like request 28), e.g. "987". It becomes challengeMatchId,
     * the matchId of the score posted afterwards.
     */
    void parseChallengeMatchId(String data)
    {
        game.challengeMatchId = Integer.parseInt(data.trim());
    }

    /**
     * profileData, the player's team as saved on the server: the str value
     * the game uploads with updateUserData.jsp, returned unchanged:
     *
     *   fbName~fbuid~name~tadkaId~checksum~kit~pickIndexA~scoreLimit~p0~p1~...~p14~
     *
     * kit, pickIndexA and scoreLimit become baseFrame, pickIndexA and
     * scoreLimit (what the team upload sends again); p0..p14 are the player
     * ids of the 15 squad slots, copied with their table rows into userSquad
     * and their names into slotNames. Ids outside the table leave the slot
     * as it is.
     */
    void parseSavedProfile()
    {
        if (profileData == null)
        {
            return;
        }
        short[][] stats = game.itemStats;
        String[][] names = game.playerNames;
        String text = profileData.trim();
        int field = 0;
        int start = 0;
        // 8 header fields and 15 slots. A trailing '~' ends the loop at the end of the text, with
        // no empty field after it.
        while (start < text.length() && field < 23)
        {
            int tilde = text.indexOf('~', start);
            if (tilde == -1)
            {
                tilde = text.length();
            }
            String value = text.substring(start, tilde).trim();
            start = tilde + 1;
            // Fields 0-4 are skipped.
            if (field == 5)
            {
                game.baseFrame = Integer.parseInt(value);
            }
            else if (field == 6)
            {
                game.pickIndexA = Integer.parseInt(value);
            }
            else if (field == 7)
            {
                game.scoreLimit = Integer.parseInt(value);
            }
            else if (field >= 8)
            {
                // An empty or non-numeric slot throws NumberFormatException. Slots before it stay
                // set.
                int id = Integer.parseInt(value);
                int slot = field - 8;
                if (id >= 0 && id < stats.length)
                {
                    for (int col = 0; col < 18; col++)
                    {
                        game.userSquad[slot][col] = stats[id][col];
                    }
                    game.slotNames[slot][0] = names[id][1];
                }
            }
            field++;
        }
    }

    /* -------------------- screen painters -------------------- */

    /** The splash image for about two seconds, then the sound prompt. */
    void paintScreen0()
    {
        Graphics g = game.graphics;
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (splashImage != null)
        {
            g.drawImage(splashImage, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
        // This screen counts its own timer, since it never calls drawBackground. 51 frames at 40
        // ms each are about two seconds.
        if (++stateTimer > 50)
        {
            changeScreen(1);
        }
    }


    /** Sound prompt: the left soft key turns the sound on, the right one leaves it off. */
    void paintScreen1()
    {
        drawDialog(text(673), text(674), 3);
    }

    /** The title image; Select or Fire goes on. */
    void paintScreen2()
    {
        drawBackground();
        Graphics g = game.graphics;
        if (overlayImage != null)
        {
            g.drawImage(overlayImage, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
        game.setFont(fontSets[9]);
        game.drawString(g, text(770), getWidth() >> 1, 86, Graphics.TOP | Graphics.HCENTER);
        // Blinks: on for 8 frames, off for 8.
        if ((stateTimer >> 3 & 1) == 0)
        {
            game.setFont(fontSets[7]);
            game.drawString(g, text(675), getWidth() >> 1, 170, Graphics.TOP | Graphics.HCENTER);
        }
        setSoftKeys(4);
    }

    /** Main menu: Play and Options offline; online also My team, Challenges, Achievements, My challenges. */
    void paintScreen3()
    {
        // The rows must match the menuRowCount that changeScreen(3) sets: 2 offline, 6 online.
        int[] rows = game.leagueOn == 0 ? new int[] {652, 656} : new int[] {652, 653, 282, 654, 655, 656};
        drawMenu(text(651), rows, selectedRow);
    }

    /** Play menu: Tournament, Quick match (TOP_BATSMAN only) or Online league, Facebook challenge. */
    void paintScreen4()
    {
        int[] rows;
        if (game.leagueOn != 0)
        {
            rows = new int[] {657, 660, 659};
        }
        else if (game.gameType == 0)
        {
            rows = new int[] {657, 659};
        }
        else
        {
            rows = new int[] {657, 658, 659};
        }
        drawMenu(text(672), rows, selectedRow);
    }

    /**
     * Team choice: the badge and name of team userTeam between the arrows (unless the JAD fixes
     * the country), and the team's ratings, the mean batting, bowling and fielding of its fifteen
     * players in the player table.
     */
    void paintScreen5()
    {
        drawBackground();
        drawTitleBar(text(136));
        Graphics g = game.graphics;
        int team = game.userTeam;
        drawRoundPanel(40, 32, 240, 176, 150, 10);
        teamLogos.paint(g, team, 160, 60, 0);
        if (game.countryCode == null)
        {
            drawCursor(buttons[3], 160, 60);
        }
        game.setFont(fontSets[9]);
        game.drawString(g, teamName(team), 160, 84, Graphics.TOP | Graphics.HCENTER);
        short[][] stats = game.itemStats;
        for (int c = 1; c <= 3; c++)
        {
            int sum = 0;
            int n = 0;
            // Team t owns rows t*15 .. t*15+14, so team 2 owns rows 30-44.
            for (int p = team * 15; stats != null && p < team * 15 + 15 && p < stats.length; p++)
            {
                sum += stats[p][c];
                n++;
            }
            int rating = n > 0 ? sum / n : 0;
            int y = 112 + (c - 1) * 28;
            game.setFont(fontSets[5]);
            game.drawString(g, text(205 + c), 56, y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x203028);
            g.fillRect(140, y + 3, 100, 8);
            g.setColor(0x59a401);
            // One pixel per rating point, capped at the 100-pixel track.
            g.fillRect(140, y + 3, Math.min(rating, 100), 8);
            game.setFont(fontSets[8]);
            game.drawString(g, Integer.toString(rating), 268, y, Graphics.TOP | Graphics.RIGHT);
        }
        drawFooterText(text(520));
        setSoftKeys(3);
    }

    /**
     * The toss: the call (tossCall == slotStep is heads) under Heads and Tails, the coin of
     * widgets[0]. Once tossed (tossState 2) the coin is turned to land on the called side when the
     * call won (wonToss), on the other side when it lost; when it has landed tossState becomes 1
     * and the outcome shows, and Select goes on.
     */
    void paintScreen10()
    {
        drawBackground();
        drawTitleBar(text(677));
        Graphics g = game.graphics;
        drawRoundPanel(20, 34, 280, 170, 150, 10);
        Sprite coin = game.widgets[0];
        boolean heads = game.tossCall == game.slotStep;
        if (game.tossState == 0)
        {
            // Cleared between tosses, so the next toss turns the coin again.
            tossShown = false;
        }
        else if (game.tossState == 2 && !tossShown)
        {
            // The animation is set once per toss; setting it every frame would restart it.
            coin.setAnimation(heads == game.wonToss ? 4 : 5);
            tossShown = true;
        }
        boolean turning = coin.update(game.tickMillis);
        coin.setX(160);
        coin.setY(90);
        coin.setTransform(0);
        coin.paint(g);
        // When update returns false the coin has landed and the outcome shows.
        if (game.tossState == 2 && !turning)
        {
            game.tossState = 1;
        }
        game.setFont(fontSets[heads ? 10 : 7]);
        game.drawString(g, text(678), 90, 84, Graphics.TOP | Graphics.HCENTER);
        game.setFont(fontSets[heads ? 7 : 10]);
        game.drawString(g, text(679), 230, 84, Graphics.TOP | Graphics.HCENTER);
        String line = "";
        if (game.tossState == 0)
        {
            drawCursor(buttons[5], 160, 90);
            line = text(680);
        }
        else if (game.tossState == 1)
        {
            line = text(game.wonToss ? 681 : 682) + "^" + text(753);
        }
        drawWrappedText(line, 160, 260, 4, 130, Graphics.TOP | Graphics.HCENTER, 7);
        // Code 0 shows no soft keys while the call is still open.
        setSoftKeys(game.tossState == 1 ? 4 : 0);
    }

    /**
     * Bat or bowl: the winner of the toss chooses (batBowlChoice 0 bat, bowlChoice bowl). The user, when
     * he won (tossState not yet 100), picks with Left/Right; then who chose what and who bats first
     * (activeSide 0: the user).
     */
    void paintScreen11()
    {
        drawBackground();
        drawTitleBar(text(677));
        Graphics g = game.graphics;
        drawRoundPanel(20, 34, 280, 170, 150, 10);
        String message;
        if (game.tossState != 100)
        {
            message = text(681) + "^" + text(683);
            for (int i = 0; i < 2; i++)
            {
                // The second box is lit when batBowlChoice equals bowlChoice, which is 1 by
                // default.
                boolean on = i == 0 ? batBowlChoice == 0 : batBowlChoice == bowlChoice;
                int x = i == 0 ? 50 : 190;
                drawRoundPanel(x, 120, 80, 26, on ? 220 : 120, 6);
                if (on)
                {
                    g.setColor(0xFFFFFF);
                    g.drawRoundRect(x, 120, 79, 25, 12, 12);
                }
                game.setFont(fontSets[on ? 10 : 7]);
                game.drawString(g, text(686 + i), x + 40, 127, Graphics.TOP | Graphics.HCENTER);
            }
            drawCursor(buttons[5], 160, 133);
        }
        else
        {
            int winner = game.wonToss ? game.userTeamIndex : game.opponentTeamIndex;
            message = teamName(winner) + text(batBowlChoice == 0 ? 684 : 685) + "^" + text(game.activeSide == 0 ? 688 : 689)
                    + "^^" + text(690);
        }
        drawWrappedText(message, 160, 260, 4, 48, Graphics.TOP | Graphics.HCENTER, 7);
        setSoftKeys(4);
    }

    /** Pause menu: Resume, the sound state, Quit match. */
    void paintScreen14()
    {
        drawMenu(text(671), new int[] {665, game.isSoundOn ? 661 : 662, 666}, selectedRow);
    }

    void paintScreen20()
    {
        paintRequest();
    }

    /** Confirms the swap of the squad slot selectedRow for the player picked from the list. */
    void paintScreen24()
    {
        String[][] table = game.getItemTable(game.groupKind);
        // The picked row: page 2 and offset 3 give row 19. Rows out of range show "".
        int row = game.pageIndex * 8 + pageOffset;
        String incoming = table != null && row >= 0 && row < table.length && table[row][1] != null ? table[row][1] : "";
        String outgoing = selectedRow >= 0 && selectedRow < game.slotNames.length ? game.slotNames[selectedRow][0] : "";
        drawDialog(text(196), text(723) + outgoing + text(724) + incoming + text(716), 3);
    }

    /** The squad is complete: its fifteen names, to confirm. */
    void paintScreen25()
    {
        drawBackground();
        drawTitleBar(text(196));
        Graphics g = game.graphics;
        drawRoundPanel(10, 30, 300, 182, 150, 10);
        drawWrappedText(text(217), 160, 280, 2, 36, Graphics.TOP | Graphics.HCENTER, 6);
        game.setFont(fontSets[3]);
        for (int i = 0; i < 15 && i < game.slotNames.length; i++)
        {
            String name = game.slotNames[i][0];
            name = name == null ? "-" : name.length() > 15 ? name.substring(0, 15) : name;
            // Three columns of five: slot 7 sits at x 118, y 130.
            game.drawString(g, name, 18 + i / 5 * 100, 86 + i % 5 * 22, Graphics.TOP | Graphics.LEFT);
        }
        setSoftKeys(3);
    }

    /** Help menu: Help (83), How to play (85), About (84). */
    void paintScreen27()
    {
        drawMenu(text(663), new int[] {663, 669, 670}, selectedRow);
    }

    /** Facebook connect, or after a failed try logging out; from the achievements, why it is asked. */
    void paintScreen28()
    {
        drawDialog(text(659), text(errorCount != 0 ? 711 : isError ? 710 : 709), 3);
    }

    /** Facebook connect after the login. */
    void paintScreen29()
    {
        drawDialog(text(659), text(712), 3);
    }

    void paintScreen30()
    {
        paintRequest();
    }

    /** Facebook logout. */
    void paintScreen33()
    {
        drawDialog(text(659), text(713), 3);
    }

    /** Exit (36 from the main menu, 58 from the login menu). */
    void paintScreen36()
    {
        drawDialog(null, text(676), 3);
    }

    /** Challenge the player picked in the rankings, unless he is already challenged (alreadyChallenged). */
    void paintScreen38()
    {
        String who = game.name == null ? "" : game.name;
        String title = text(game.mode == 2 ? 659 : 722);
        if (game.alreadyChallenged)
        {
            drawDialog(title, text(717) + who + text(718), 4);
        }
        else
        {
            drawDialog(title, text(715) + who + text(716), 3);
        }
    }

    /**
     * After the scorecard: in a tournament the innings break or the match result; in a challenge
     * the score that Select sends (userRuns) and the target when chasing.
     */
    void paintScreen40()
    {
        // Any mode other than 0 is a challenge.
        if (game.mode != 0)
        {
            String message = text(842) + " " + game.userRuns;
            if (game.active)
            {
                message = message + "^" + text(592) + " " + game.chaseTarget;
            }
            drawDialog(text(764), message, 4);
        }
        else if (game.active)
        {
            drawMatchResult(text(764));
        }
        else
        {
            paintScreen81();
        }
    }

    /** No attempts left against this player. */
    void paintScreen41()
    {
        drawDialog(text(722), text(719), 4);
    }

    /** The score has been posted. */
    void paintScreen42()
    {
        drawDialog(text(game.mode == 2 ? 659 : 722), text(720), 4);
    }

    /** Accept the challenge picked in the received list: the challenger and the runs to win. */
    void paintScreen49()
    {
        String who = game.challengerName == null ? "" : game.challengerName;
        drawDialog(text(282), text(721) + who + text(716) + "^" + text(601) + game.chaseTarget + text(602), 3);
    }

    /** A notice: the server's last message, if it sent one. */
    void paintScreen51()
    {
        String reply = game.responseText;
        // Error replies are not shown; text 703 takes their place.
        drawDialog(null, reply != null && reply.length() > 0 && !isErrorReply(reply) ? reply : text(703), 4);
    }

    /** Unlink Facebook: Select logs out in the browser too, Back only forgets the link here. */
    void paintScreen54()
    {
        drawDialog(text(659), text(714), 3);
    }

    /** All seventy achievements, three at a time from scroll; unlocked by the server (serverAchievements) or here. */
    void paintScreen59()
    {
        drawBackground();
        drawTitleBar(text(654));
        int unlocked = 0;
        // The unlocked count is made again every frame.
        for (int i = 0; i < 70; i++)
        {
            if (isUnlocked(i))
            {
                unlocked++;
            }
        }
        for (int r = 0; r < 3 && game.scroll + r < 70; r++)
        {
            int i = game.scroll + r;
            // selectedRow is an absolute achievement index, not a row on the page.
            drawAchievementRow(i, 36 + r * 52, i == selectedRow, isUnlocked(i));
        }
        drawCursor(buttons[0], 298, 112);
        drawFooterText(text(733) + " " + unlocked + "/70");
        setSoftKeys(6);
    }

    /** Options: the sound state, Help, Reset profile, and the top batsmen with TOP_BATSMAN. */
    void paintScreen60()
    {
        int sound = game.isSoundOn ? 661 : 662;
        // The rows must match the menuRowCount that changeScreen(60) sets.
        drawMenu(text(656), game.gameType == 1 || game.leagueOn == 1
                ? new int[] {sound, 663, 664, game.gameType == 1 ? 231 : 800} : new int[] {sound, 663, 664}, selectedRow);
    }

    /** The achievements just unlocked (unlockedList), three at a time from scroll; Select posts them. */
    void paintScreen71()
    {
        drawBackground();
        drawTitleBar(text(735));
        String list = game.unlockedList;
        int row = 0;
        int start = 0;
        while (list != null && start < list.length())
        {
            int end = list.indexOf('~', start);
            if (end == -1)
            {
                end = list.length();
            }
            // A non-numeric entry throws. Ids outside 0-69 still take a row, which is not drawn.
            int i = Integer.parseInt(list.substring(start, end).trim());
            if (row >= game.scroll && row < game.scroll + 3 && i >= 0 && i < 70)
            {
                drawAchievementRow(i, 36 + (row - game.scroll) * 52, row == selectedRow, true);
            }
            row++;
            start = end + 1;
        }
        drawCursor(buttons[0], 298, 112);
        drawFooterText(text(736));
        setSoftKeys(4);
    }

    /** Tournament menu: Continue, New tournament. */
    void paintScreen73()
    {
        drawMenu(text(657), new int[] {667, 668}, selectedRow);
    }

    void paintScreen74()
    {
        drawMatchResult(text(764));
    }

    /** The tournament's winner (chosenTarget; 100 when the final was tied), with sparkles. */
    void paintScreen75()
    {
        drawBackground();
        drawTitleBar(text(757));
        Graphics g = game.graphics;
        drawRoundPanel(40, 36, 240, 170, 150, 10);
        int champion = game.chosenTarget;
        // Team ids are 0-8. A tie (100) falls to the else branch.
        if (champion >= 0 && champion <= 8)
        {
            teamLogos.paint(g, champion, 160, 76, 0);
            game.setFont(fontSets[9]);
            game.drawString(g, teamName(champion), 160, 102, Graphics.TOP | Graphics.HCENTER);
            if (champion == game.userTeam)
            {
                drawWrappedText(text(758), 160, 220, 2, 136, Graphics.TOP | Graphics.HCENTER, 6);
            }
        }
        else
        {
            drawWrappedText(text(759), 160, 220, 2, 100, Graphics.TOP | Graphics.HCENTER, 7);
        }
        if (sparkle == null)
        {
            sparkle = new SparkleEffect(game);
        }
        sparkle.start();
        drawFooterText(text(753));
        setSoftKeys(4);
    }

    void paintScreen76()
    {
        drawMatchResult(text(760));
    }

    /**
     * The fixtures of the current round (fixtureWickets: team A, team B, winner, state 3 pending,
     * 2 tied), eight from fixtureIndex; the user's in font 6, his next one framed.
     */
    void paintScreen77()
    {
        int[][] fixtures = game.fixtureWickets[game.currentLevel];
        int user = game.userTeam;
        drawBackground();
        drawTitleBar(text(742) + " - " + roundName(game.currentLevel, 0));
        Graphics g = game.graphics;
        drawRoundPanel(10, 30, 300, 172, 150, 8);
        // The window is clamped so the last page is always full.
        int first = Math.max(0, Math.min(game.fixtureIndex, fixtures.length - 8));
        for (int r = 0; r < 8 && first + r < fixtures.length; r++)
        {
            int i = first + r;
            int[] f = fixtures[i];
            int y = 35 + r * 20;
            boolean mine = f[0] == user || f[1] == user;
            // Only the user's pending fixture at cursor is framed.
            if (mine && i == game.cursor && f[3] == 3)
            {
                drawRoundPanel(14, y, 292, 19, 220, 4);
                g.setColor(0xFFFFFF);
                g.drawRoundRect(14, y, 291, 18, 8, 8);
            }
            game.setFont(fontSets[mine ? 6 : 5]);
            game.drawString(g, (i + 1) + ".", 46, y + 4, Graphics.TOP | Graphics.RIGHT);
            game.drawString(g, teamShort(f[0]) + text(756) + teamShort(f[1]), 56, y + 4, Graphics.TOP | Graphics.LEFT);
            // State 3 shows "-", 2 the tie text, anything else the winner's short name.
            String result = f[3] == 3 ? "-" : f[3] == 2 ? text(767) : teamShort(f[2]);
            game.drawString(g, result, 280, y + 4, Graphics.TOP | Graphics.RIGHT);
        }
        if (fixtures.length > 8)
        {
            drawCursor(buttons[6], 298, 112);
        }
        drawFooterText(text(752));
        setSoftKeys(4);
    }

    /**
     * The points table of the current round (standings: team, played, won, lost, tied, points,
     * win %, net run rate x 100), in the ranking of knockoutScores when it is the ranking of this
     * round, a group at a time (fixtureIndex); the user's row framed.
     */
    void paintScreen78()
    {
        int[][] table = game.standings[game.currentLevel];
        int[][][] groups = game.knockoutScores;
        int ranked = 0;
        for (int k = 0; groups != null && k < groups.length; k++)
        {
            for (int r = 0; r < groups[k].length; r++)
            {
                // Counts the valid team ids of all groups.
                ranked += groups[k][r][0] >= 0 && groups[k][r][0] < table.length ? 1 : 0;
            }
        }
        int[] order;
        String title = text(743);
        // The stored ranking is used only when it covers every team of this round's table.
        if (ranked == table.length)
        {
            int group = Math.max(0, Math.min(game.fixtureIndex, groups.length - 1));
            order = new int[groups[group].length];
            for (int r = 0; r < order.length; r++)
            {
                order[r] = groups[group][r][0];
            }
            if (groups.length > 1)
            {
                title = title + " - " + text(751) + (group + 1);
            }
        }
        else
        {
            // not ranked for this round yet: by points, then net run rate
            order = new int[table.length];
            // Insertion sort, highest points first and then highest net run rate. It is stable, so
            // equal teams keep their table order.
            for (int r = 0; r < order.length; r++)
            {
                int pos = r;
                while (pos > 0 && (table[order[pos - 1]][5] < table[r][5]
                        || table[order[pos - 1]][5] == table[r][5] && table[order[pos - 1]][7] < table[r][7]))
                {
                    order[pos] = order[pos - 1];
                    pos--;
                }
                order[pos] = r;
            }
        }
        drawBackground();
        drawTitleBar(title);
        Graphics g = game.graphics;
        // The panel grows with the rows: 8 teams give 24 + 136 = 160.
        drawRoundPanel(8, 30, 304, 24 + 17 * order.length, 150, 8);
        int[] columnX = {150, 172, 194, 216, 244, 306};
        game.setFont(fontSets[6]);
        game.drawString(g, text(744), 16, 35, Graphics.TOP | Graphics.LEFT);
        for (int c = 0; c < 6; c++)
        {
            game.drawString(g, text(745 + c), columnX[c], 35, Graphics.TOP | Graphics.RIGHT);
        }
        for (int r = 0; r < order.length; r++)
        {
            int[] row = table[order[r]];
            int y = 53 + r * 17;
            if (row[0] == game.userTeam)
            {
                g.setColor(0xFFFFFF);
                g.drawRoundRect(12, y - 2, 296, 16, 8, 8);
            }
            game.setFont(fontSets[row[0] == game.userTeam ? 10 : 5]);
            game.drawString(g, (r + 1) + ". " + teamName(row[0]), 16, y, Graphics.TOP | Graphics.LEFT);
            for (int c = 0; c < 5; c++)
            {
                // Columns 1-5 are shown here, and column 7 below as the run rate.
                game.drawString(g, Integer.toString(row[c + 1]), columnX[c], y, Graphics.TOP | Graphics.RIGHT);
            }
            game.drawString(g, runRate(row[7]), columnX[5], y, Graphics.TOP | Graphics.RIGHT);
        }
        if (groups != null && groups.length > 1 && ranked == table.length)
        {
            drawCursor(buttons[6], 300, 112);
        }
        drawFooterText(text(753));
        setSoftKeys(4);
    }

    /** Reset profile. */
    void paintScreen80()
    {
        drawDialog(text(664), text(725), 3);
    }

    /** Innings break of a tournament match: the first innings, and what the other side needs. */
    void paintScreen81()
    {
        drawBackground();
        drawTitleBar(text(761));
        Graphics g = game.graphics;
        drawRoundPanel(10, 36, 300, 166, 150, 10);
        int batted = game.activeSide == 0 ? game.userTeamIndex : game.opponentTeamIndex;
        int chasing = game.activeSide == 0 ? game.opponentTeamIndex : game.userTeamIndex;
        teamLogos.paint(g, batted, 90, 76, 0);
        teamLogos.paint(g, chasing, 230, 76, 0);
        game.setFont(fontSets[7]);
        // The first innings made one run less than the target: a target of 151 means 150.
        game.drawString(g, inningsLine(batted, game.chaseTarget - 1, game.firstInningsWickets, game.bowlerIndex2), 160, 112,
                Graphics.TOP | Graphics.HCENTER);
        drawWrappedText(teamName(chasing) + text(762) + game.chaseTarget + text(763), 160, 280, 2, 140,
                Graphics.TOP | Graphics.HCENTER, 6);
        drawFooterText(text(753));
        setSoftKeys(4);
    }

    /**
     * Intro of the user's next match: at the league stage how it works and the user's record so
     * far; at the later rounds the two teams of fixture cursor, or that the user is in the final
     * already (he won qualifier 1).
     */
    void paintScreen82()
    {
        int level = game.currentLevel;
        int[][] fixtures = game.fixtureWickets[level];
        // The cursor is clamped to the round's fixtures.
        int[] next = fixtures[Math.max(0, Math.min(game.cursor, fixtures.length - 1))];
        int user = game.userTeam;
        drawBackground();
        drawTitleBar(roundName(level, game.cursor));
        Graphics g = game.graphics;
        drawRoundPanel(10, 32, 300, 176, 150, 10);
        if (level == 0)
        {
            drawWrappedText(text(754), 160, 280, 4, 42, Graphics.TOP | Graphics.HCENTER, 7);
            teamLogos.paint(g, user, 160, 120, 0);
            for (int r = 0; r < game.standings[0].length; r++)
            {
                int[] row = game.standings[0][r];
                if (row[0] == user)
                {
                    game.setFont(fontSets[6]);
                    game.drawString(g, teamName(user) + ": " + text(768) + row[1] + text(769) + row[5], 160, 148,
                            Graphics.TOP | Graphics.HCENTER);
                }
            }
        }
        else if (level == 2 && game.fixtureWickets[1][0][2] == game.userTeamIndex)
        {
            drawWrappedText(text(755) + "^^" + roundName(2, 0) + ": " + teamShort(next[0]) + text(756) + teamShort(next[1]),
                    160, 280, 4, 60, Graphics.TOP | Graphics.HCENTER, 7);
        }
        else
        {
            game.setFont(fontSets[5]);
            game.drawString(g, text(766), 160, 40, Graphics.TOP | Graphics.HCENTER);
            for (int side = 0; side < 2; side++)
            {
                int x = side == 0 ? 90 : 230;
                teamLogos.paint(g, next[side], x, 96, 0);
                game.setFont(fontSets[side == 0 ? 9 : 9]);
                game.drawString(g, teamName(next[side]), x, 122, Graphics.TOP | Graphics.HCENTER);
            }
            game.setFont(fontSets[8]);
            game.drawString(g, text(756).trim(), 160, 90, Graphics.TOP | Graphics.HCENTER);
        }
        drawFooterText(text(753));
        // OK and Back only before the user's very first league match.
        setSoftKeys(level == 0 && game.cursor == 0 ? 3 : 4);
    }

    /** Help text, scrolled by Up/Down (scrollIndex). */
    void paintScreen83()
    {
        drawTextPage(text(663), text(729));
    }

    /** About: the name and version of the game. */
    void paintScreen84()
    {
        drawTextPage(text(670), text(731) + game.version + text(732));
    }

    /** How to play, scrolled by Up/Down (scrollIndex). */
    void paintScreen85()
    {
        drawTextPage(text(669), text(730));
    }

    /** New tournament: the current one is lost. */
    void paintScreen87()
    {
        drawDialog(text(668), text(726), 3);
    }

    /** Quit the match; a tournament keeps its state. */
    void paintScreen88()
    {
        drawDialog(text(666), text(game.mode == 0 ? 728 : 727), 3);
    }

    /* -------------------- painter helpers -------------------- */

    private String text(int id)
    {
        return game.getText(id);
    }

    String teamName(int team)
    {
        return team >= 0 && team <= 8 ? text(93 + team) : "";
    }

    String teamShort(int team)
    {
        return team >= 0 && team <= 8 ? text(83 + team) : "";
    }

    /** Steps a sprite of buttons or widgets by one frame and draws it at (x, y). */
    void drawCursor(Sprite cursor, int x, int y)
    {
        cursor.update(game.tickMillis);
        cursor.setX(x);
        cursor.setY(y);
        cursor.setTransform(0);
        cursor.paint(game.graphics);
    }

    /**
     * A menu under a title, a box a row (texts rows): the selected row in a bright framed box in
     * font 10 with the up/down arrows of buttons[2] at its right end, the others in font 7.
     */
    void drawMenu(String title, int[] rows, int selected)
    {
        drawBackground();
        drawTitleBar(title);
        Graphics g = game.graphics;
        int rowHeight = 30;
        int w = 200;
        int x = (getWidth() - w) >> 1;
        // Centres the rows between header and footer: 3 rows give a top of 30 + 94 / 2 = 77.
        int top = 30 + ((getHeight() - 56 - rows.length * rowHeight) >> 1);
        for (int i = 0; i < rows.length; i++)
        {
            int y = top + i * rowHeight;
            boolean on = i == selected;
            drawRoundPanel(x, y, w, rowHeight - 6, on ? 220 : 120, 6);
            if (on)
            {
                g.setColor(0xFFFFFF);
                g.drawRoundRect(x, y, w - 1, rowHeight - 7, 12, 12);
            }
            game.setFont(fontSets[on ? 10 : 7]);
            game.drawString(g, text(rows[i]), getWidth() >> 1, y + ((rowHeight - 6 - game.textHeight()) >> 1),
                    Graphics.TOP | Graphics.HCENTER);
            if (on)
            {
                drawCursor(buttons[2], x + w - 16, y + ((rowHeight - 6) >> 1));
            }
        }
        setSoftKeys(3);
    }

    /** A message under an optional title: the text wrapped in font 7, centred in a rounded panel. */
    void drawDialog(String title, String message, int softKeys)
    {
        drawBackground();
        if (title != null)
        {
            drawTitleBar(title);
        }
        drawRoundPanel(10, 50, getWidth() - 20, 130, 150, 10);
        drawMessage(message);
        setSoftKeys(softKeys);
    }

    /** Text wrapped in font 7 and centred in the dialog panel. */
    private void drawMessage(String message)
    {
        game.setFont(fontSets[7]);
        int lines = wrapLines(message, getWidth() - 40).size();
        // Centres the block on y 115: 3 lines of height 12 start at 115 - 24 = 91.
        drawWrappedText(message, getWidth() >> 1, getWidth() - 40, 4, 115 - lines * (game.textHeight() + 4) / 2,
                Graphics.TOP | Graphics.HCENTER, 7);
    }

    /** A page of text under a title, scrolled by scrollIndex, with the up/down arrows at the right. */
    void drawTextPage(String title, String body)
    {
        drawBackground();
        drawTitleBar(title);
        // the lines that fit above the footer, as drawWrappedText scrolls them
        game.setFont(fontSets[5]);
        int lineHeight = game.textHeight() + 2;
        int footer = footerImage != null ? footerImage.getHeight() : 0;
        // Rounded down to whole lines: footer 20 and line height 14 give 180 / 14 = 12 lines, 168
        // px.
        int height = (getHeight() - footer - 40) / lineHeight * lineHeight;
        drawRoundPanel(8, 30, 304, height + 14, 150, 10);
        Graphics g = game.graphics;
        // Cuts lines that drawWrappedText draws past the panel.
        g.setClip(0, 36, getWidth(), height);
        drawWrappedText(body, 18, 268, 2, 36, Graphics.TOP | Graphics.LEFT, 5);
        // Puts back the full-screen clip, not whatever clip was there before.
        g.setClip(0, 0, getWidth(), getHeight());
        drawCursor(buttons[2], 300, 120);
        setSoftKeys(6);
    }

    /** An achievement (text 449 + i) in a box: its state and icon (28 unlocked, 29 locked). */
    private void drawAchievementRow(int i, int y, boolean selected, boolean unlocked)
    {
        Graphics g = game.graphics;
        drawRoundPanel(20, y, 264, 46, selected ? 220 : 120, 8);
        if (selected)
        {
            g.setColor(0xFFFFFF);
            g.drawRoundRect(20, y, 263, 45, 16, 16);
        }
        game.frameSprite.paint(g, unlocked ? 28 : 29, 30, y + 15, 0);
        game.setFont(fontSets[selected ? 10 : 7]);
        game.drawString(g, text(449 + i), 56, y + 7, Graphics.TOP | Graphics.LEFT);
        game.setFont(fontSets[5]);
        game.drawString(g, text(unlocked ? 733 : 734), 56, y + 26, Graphics.TOP | Graphics.LEFT);
    }

    boolean isUnlocked(int i)
    {
        // Unlocked if the server's column 1 is non-zero or the local column 1 is 1.
        return game.serverAchievements[i][1] != 0 || game.achievements[i][1] == 1;
    }

    /** Name of a tournament round: level 0 the league, 1 qualifier 1 (match 0) and the eliminator, 2 qualifier 2, 3 the final. */
    String roundName(int level, int match)
    {
        switch (level)
        {
            case 0:
                return text(737);
            case 1:
                return text(match == 0 ? 738 : 739);
            case 2:
                return text(740);
            default:
                // Level 3 and any other value name the final.
                return text(741);
        }
    }

    /** "India 123/4 (10.2 ov)". */
    String inningsLine(int team, int runs, int wickets, int balls)
    {
        // 62 balls show as "10.2".
        return teamName(team) + " " + runs + "/" + wickets + " (" + balls / 6 + "." + balls % 6 + text(765) + ")";
    }

    /** Net run rate kept x 100: "+1.25". */
    static String runRate(int value)
    {
        int v = Math.abs(value);
        // -125 gives "-1.25", 5 gives "+0.05", and 0 gives "+0.00".
        return (value < 0 ? "-" : "+") + v / 100 + "." + (v % 100 < 10 ? "0" : "") + v % 100;
    }

    /**
     * Result of the user's tournament match (fixture cursor of the round): the two teams, the
     * outcome for the user (matchResult 0 won, 1 lost, 2 tied) and the two innings (the first
     * from its target, the second from the running score),
     * with sparkles when he won.
     */
    void drawMatchResult(String title)
    {
        drawBackground();
        drawTitleBar(title);
        Graphics g = game.graphics;
        drawRoundPanel(10, 32, 300, 176, 150, 10);
        int[][] fixtures = game.fixtureWickets[game.currentLevel];
        int[] f = fixtures[Math.max(0, Math.min(game.cursor, fixtures.length - 1))];
        game.setFont(fontSets[5]);
        game.drawString(g, roundName(game.currentLevel, game.cursor), 160, 38, Graphics.TOP | Graphics.HCENTER);
        for (int side = 0; side < 2; side++)
        {
            teamLogos.paint(g, f[side], side == 0 ? 90 : 230, 70, 0);
            game.setFont(fontSets[5]);
            game.drawString(g, teamShort(f[side]), side == 0 ? 90 : 230, 90, Graphics.TOP | Graphics.HCENTER);
        }
        if (game.matchResult >= 0 && game.matchResult <= 2)
        {
            game.setFont(fontSets[9]);
            game.drawString(g, text(365 + game.matchResult), 160, 106, Graphics.TOP | Graphics.HCENTER);
        }
        int chasing = game.activeSide == 0 ? game.userTeamIndex : game.opponentTeamIndex;
        int first = game.activeSide == 0 ? game.opponentTeamIndex : game.userTeamIndex;
        // The first innings made one run less than the target.
        int runs1 = game.chaseTarget - 1;
        int balls1 = game.bowlerIndex2;
        int runs2 = game.teamRuns;
        // ballsPerOver 3 and balls 4 give 22 balls, shown as 3.4.
        int balls2 = game.ballsPerOver * 6 + game.balls;
        game.setFont(fontSets[7]);
        game.drawString(g, inningsLine(first, runs1, game.firstInningsWickets, balls1), 160, 134, Graphics.TOP | Graphics.HCENTER);
        game.drawString(g, inningsLine(chasing, runs2, game.wicketsLost, balls2), 160, 156, Graphics.TOP | Graphics.HCENTER);
        if (game.matchResult == 0)
        {
            if (sparkle == null)
            {
                sparkle = new SparkleEffect(game);
            }
            sparkle.start();
        }
        drawFooterText(text(753));
        setSoftKeys(4);
    }

    /* -------------------- request dialogs 20 and 30 -------------------- */

    /** Requests whose callers only set currentRequest and open the dialog: the dialog sends them. */
    static boolean isUnsent(int type)
    {
        switch (type)
        {
            case 0:
            case 3:
            case 8:
            case 9:
            case 11:
            case 13:
            case 18:
            case 19:
            case 31:
            case 40:
            case 41:
                return true;
            default:
                return false;
        }
    }

    /** What a request does, shown while it is out. */
    static int requestText(int type)
    {
        switch (type)
        {
            case 0:
                return 691;
            case 1:
            case 9:
                return 692;
            case 3:
                return 693;
            case 8:
                return 694;
            case 10:
            case 26:
            case 29:
            case 40:
                return 695;
            case 11:
            case 13:
                return 696;
            case 14:
            case 16:
                return 697;
            case 17:
            case 18:
            case 19:
                return 698;
            case 23:
            case 25:
                return 699;
            case 31:
            case 41:
                return 700;
            case 33:
                return 701;
            case 36:
                return 702;
            default:
                return 197;
        }
    }

    /** What a request did once it has succeeded. */
    static int doneText(int type)
    {
        switch (type)
        {
            case 0:
                return 708;
            case 1:
            case 9:
                return 704;
            case 10:
            case 26:
            case 29:
                return 705;
            case 17:
            case 18:
            case 19:
                return 706;
            case 36:
                return 707;
            case 16:
                return 771;
            default:
                return 703;
        }
    }

    static boolean isErrorReply(String reply)
    {
        // A case-sensitive prefix test; a null reply throws.
        return reply.startsWith("Error") || reply.startsWith("Exception");
    }

    /**
     * The dialog of request currentRequest (screens 20 and 30). The requests that nobody sent are sent
     * on the first frame. While the reply is out: the wait animation (widgets[3]) and what the
     * request does; after 500 frames it gives up (replyStatus -1). Then drawn is set, so the keys of
     * handleInput act, and the dialog shows the error text 304 (with retry for 3, 25, 40 and 41),
     * the reply of request 12 (the text of a dialog) or what the request did. Replies that open a
     * screen go there: the teams (3) to the play menu, the achievements (33) to their list, a
     * submitted score (40) to its result.
     */
    private void paintRequest()
    {
        int type = game.currentRequest;
        // changeScreen sets sendPending, so each opening of the dialog sends at most once.
        if (sendPending)
        {
            sendPending = false;
            if (isUnsent(type))
            {
                // Cleared before sending, so an earlier reply does not count for this request.
                game.responseReceived = false;
                game.requestPage(type, 0, 12);
            }
        }
        drawBackground();
        drawTitleBar(text(requestText(type)));
        HttpFetcher fetcher = game.activeFetcher;
        // Replied means no fetch is out, or the fetch has ended and its reply arrived.
        boolean replied = fetcher == null || !fetcher.isAlive() && game.responseReceived;
        // A timeout (replyStatus -1) ends the wait even while the fetch still runs.
        if (!game.drawn && game.replyStatus >= 0 && !replied)
        {
            // 500 painted frames, about 20 seconds at one frame per 40 ms tick.
            if (stateTimer > 500)
            {
                game.replyStatus = -1;
            }
            resetSoftKeys();
            drawRoundPanel(10, 50, getWidth() - 20, 130, 150, 10);
            drawCursor(game.widgets[3], getWidth() >> 1, 92);
            game.setFont(fontSets[7]);
            // The dots cycle 0 to 3, changing every 8 frames.
            game.drawString(game.graphics, text(197) + "...".substring(0, stateTimer >> 3 & 3), (getWidth() - game.stringWidth(text(197))) >> 1,
                    126, Graphics.TOP | Graphics.LEFT);
            return;
        }
        String reply = game.responseText;
        // Team data (3) also needs versionCode, which parseRoster sets only from real team data.
        // Request 0 also needs fbLinked.
        boolean ok = game.replyStatus >= 0 && game.responseCode == 200 && reply != null && !isErrorReply(reply)
                && (type != 3 || versionCode != null) && (type != 0 || game.fbLinked);
        // A successful reply leaves for its screen only before drawn is set; after that the dialog
        // keeps its message.
        if (ok && !game.drawn)
        {
            int next = type == 3 ? 4 : type == 33 ? 59 : type == 40 ? 91 : -1;
            if (next != -1)
            {
                changeScreen(next);
                return;
            }
        }
        game.drawn = true;
        drawRoundPanel(10, 50, getWidth() - 20, 130, 150, 10);
        drawMessage(!ok ? text(304) : type == 12 ? reply : text(doneText(type)));
        boolean retry = type == 3 || type == 25 || type == 40 || type == 41;
        // OK and Back for a failed retryable request, and always for 41.
        setSoftKeys(retry && (!ok || type == 41) ? 3 : 1);
    }
}
