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
    int menuVariant;
    int pageOffset;
    int stateTimer;
    int lastChoice;
    int scrollIndex;

    /* -------------------- squad builder lists (screen 19) -------------------- */

    // available players per group: A = group 0, B = 1, C = 2, D = -1
    int countA;
    int countB;
    int countC;
    int countD;
    // {id, name} rows: rosterA group 0, rosterB group 1, rosterC group -1 (countD rows), rosterD group 2 (countC rows)
    String[][] rosterA;
    String[][] rosterB;
    String[][] rosterC;
    String[][] rosterD;
    // rosterA, rosterC, rosterD, rosterB, each padded with empty rows to a multiple of 8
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
    String secondaryName;
    String tempText;
    String extraText;
    String tadkaId;
    String versionCode;
    String profileData;
    int requestSent;

    /* -------------------- name entry (screen 46) -------------------- */

    StringBuffer displayBuffer;
    StringBuffer nameBuffer;
    StringBuffer nicknameBuffer;
    int nameLength;
    int inputLimit;
    int lastKey;
    int keyRepeat;
    int inputCursor;
    int inputMode;
    int ordinalIndex;
    String charTable;

    /* -------------------- other screen state and flags -------------------- */

    int tabIndex;
    int menuIndex;
    int messageTimer;
    int connectTimer;
    int introPhase;
    int volume;
    boolean fromLogin;
    boolean isError;
    boolean offlineMode;
    boolean isStateChanged;
    boolean flagB;
    int errorCount;
    int loadStep;
    String summaryText;
    String summaryTitle;

    public ScreenView(CricketGame game)
    {
        this.game = game;
        fontSets = new SpriteFrame[11][];
        charTable = "abcdefghijklmnopqrstuvwxyz0123456789";
        volume = 1;
        leftSoftKey = -1;
        rightSoftKey = -1;
        nameBuffer = new StringBuffer("----------");
        nicknameBuffer = new StringBuffer("----------");
        displayBuffer = nameBuffer;
    }

    /* -------------------- screens -------------------- */

    /**
     * Shows screen id and resets the state that belongs to it. Every screen
     * gets a fresh stateTimer and scrollIndex. The menus get their row count
     * (menuVariant) and the first row; the squad screens 8, 19 and 22-25 keep
     * selectedRow and pageOffset, which their callers set (the slot and the
     * list row being edited). loadStep is kept: the match loader re-enters
     * screen 12 while it loads. Entering the name entry 46 from 45, 55 or 65
     * remembers that screen in previousScreen and starts with empty fields.
     * Coming back from the rotate notice 89 (handleEvent 4) restores a
     * screen as it was, so only the timer and the scroll are reset then.
     * Soft keys are left alone: the painters set them every frame.
     */
    void changeScreen(int id)
    {
        if (SCREEN == 89)
        {
            SCREEN = id;
            stateTimer = 0;
            scrollIndex = 0;
            return;
        }
        if (id == 46 && SCREEN != 46)
        {
            if (SCREEN == 45 || SCREEN == 55 || SCREEN == 65)
            {
                previousScreen = (byte) SCREEN;
            }
            game.inputField = 0;
            nameBuffer = new StringBuffer("----------");
            nicknameBuffer = new StringBuffer("----------");
            displayBuffer = nameBuffer;
            nameLength = 0;
            inputLimit = 21;
            lastKey = 0;
            keyRepeat = 0;
            inputCursor = 0;
            inputMode = 0;
            messageTimer = 0;
            ordinalIndex = 0;
        }
        SCREEN = id;
        stateTimer = 0;
        scrollIndex = 0;
        switch (id)
        {
            case 3:
                // Play, Options; online: Play, My team, Challenges, Achievements, screen 43, Options
                menuVariant = game.leagueOn == 0 ? 2 : 6;
                selectedRow = 0;
                break;
            case 4:
                // Tournament, [Quick match when TOP_BATSMAN], Challenge; online: Tournament, League, Challenge
                menuVariant = game.leagueOn == 0 && game.gameType == 0 ? 2 : 3;
                selectedRow = 0;
                break;
            case 14:
                // Resume, Sound, Quit
                menuVariant = 3;
                selectedRow = 0;
                break;
            case 27:
                // the three text pages 83, 85, 84
                menuVariant = 3;
                selectedRow = 0;
                break;
            case 45:
                // Login, Sign up
                game.loginState = 0;
                menuVariant = 2;
                selectedRow = 0;
                break;
            case 60:
                // Sound, Help, Reset, [Top batsmen when TOP_BATSMAN, else the leaderboard (67) when online]
                menuVariant = game.gameType == 1 || game.leagueOn == 1 ? 4 : 3;
                selectedRow = 0;
                break;
            case 67:
                // the two leaderboard tabs
                menuVariant = 2;
                selectedRow = 0;
                break;
            case 73:
                // Continue, New tournament
                menuVariant = 2;
                selectedRow = 0;
                break;
            case 26:
            case 59:
            case 62:
            case 71:
                // lists whose cursor starts at the top
                selectedRow = 0;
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
            rosterA = null;
            rosterB = null;
            rosterC = null;
            rosterD = null;
            pagedRoster = null;
            totalRows = 0;
        }
    }

    /** An input was handled: the keys are forgotten, so one press acts once. The code is not used. */
    void refreshView(int code)
    {
        game.clearKeys();
    }

    /** A gameplay input was handled: the keys are forgotten. */
    void refreshAll()
    {
        game.clearKeys();
    }

    /* -------------------- keys -------------------- */

    // Key ids: 1 up, 2 left, 5 right, 6 down, 8 fire, 16+n number key n, 27 left soft key, 29 right soft key.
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
    // moves every tick while an arrow is held (refreshView/refreshAll end a hold).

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
        if (count <= 0)
        {
            return 0;
        }
        return selectedRow > 0 && selectedRow <= count ? selectedRow - 1 : count - 1;
    }

    /** The row below selectedRow among count rows, wrapping to the first. */
    int nextIndex(int count)
    {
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
        stateTimer++;
        Graphics g = game.graphics;
        int w = getWidth();
        int h = getHeight();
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

    /** Title text centred in the header, in font 7. */
    void drawTitleBar(String title)
    {
        Graphics g = game.graphics;
        game.setFont(fontSets[7]);
        int barHeight = headerImage != null ? headerImage.getHeight() : game.textHeight() + 4;
        int color = g.getColor();
        g.setColor(0xFFFFFF);
        game.drawString(g, title, getWidth() >> 1, (barHeight - game.textHeight()) >> 1, Graphics.TOP | Graphics.HCENTER);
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
        game.setFont(fontSets[fontIdx]);
        Vector lines = new Vector();
        int start = 0;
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
                if (space == -1 || space > end)
                {
                    space = end;
                }
                String word = text.substring(pos, space);
                pos = space + 1;
                if (word.length() == 0)
                {
                    continue;
                }
                String joined = line.length() == 0 ? word : line + " " + word;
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

        int lineHeight = game.textHeight() + lineGap;
        int footer = footerImage != null ? footerImage.getHeight() : 0;
        int fit = lineHeight > 0 ? (getHeight() - footer - y) / lineHeight : 1;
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
        for (int i = scrollIndex; i < lines.size(); i++)
        {
            game.drawString(g, (String) lines.elementAt(i), x, y + (i - scrollIndex) * lineHeight, anchor);
        }
        g.setColor(color);
    }

    /** Translucent black panel with corners rounded by radius (0 = square). */
    void drawRoundPanel(int x, int y, int w, int h, int alpha, int radius)
    {
        Graphics g = game.graphics;
        int color = g.getColor();
        g.setColor(0);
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
     * Two-option menu (texts textIdA and textIdB) centred on the screen, y
     * pixels between the two boxes; the selected option (0 or 1) is drawn
     * in a brighter box with a white frame and in font 6, the other in
     * font 7. screenId is the screen the menu belongs to; the options do not
     * depend on it.
     */
    void drawChoiceMenu(Graphics g, int textIdA, int textIdB, int y, int selected, int screenId)
    {
        int w = getWidth();
        int boxWidth = w - 80;
        game.setFont(fontSets[7]);
        int boxHeight = game.textHeight() + 8;
        int top = (getHeight() >> 1) - boxHeight - (y >> 1);
        int color = g.getColor();
        for (int i = 0; i < 2; i++)
        {
            int boxY = top + i * (boxHeight + y);
            g.setColor(0);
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
        int[][] squad = game.batNames;
        for (int slot = 0; slot < squad.length; slot++)
        {
            if (squad[slot][0] == playerId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the allocated group lists with the players that are not in the
     * squad, as {id, name} rows in table order: group 0 to rosterA, 1 to
     * rosterB, -1 to rosterC, 2 to rosterD.
     */
    void fillRosterLists()
    {
        short[][] stats = game.itemStats;
        String[][] names = game.playerNames;
        int a = 0;
        int b = 0;
        int c = 0;
        int d = 0;
        for (int p = 0; p < stats.length; p++)
        {
            if (isInSquad(stats[p][0]))
            {
                continue;
            }
            String[] row = null;
            switch (stats[p][17])
            {
                case 0:
                    row = rosterA != null && a < rosterA.length ? rosterA[a++] : null;
                    break;
                case 1:
                    row = rosterB != null && b < rosterB.length ? rosterB[b++] : null;
                    break;
                case -1:
                    row = rosterC != null && c < rosterC.length ? rosterC[c++] : null;
                    break;
                case 2:
                    row = rosterD != null && d < rosterD.length ? rosterD[d++] : null;
                    break;
                default:
                    break;
            }
            if (row != null)
            {
                row[0] = Integer.toString(p);
                row[1] = names[p][1];
            }
        }
    }

    /**
     * Fills pagedRoster with rosterA, rosterC, rosterD and rosterB (the
     * first countA, countD, countC and countB rows), each group padded with
     * empty rows to whole pages of 8, and sets totalRows to its length. It is
     * reallocated when the group sizes no longer match it.
     */
    void buildPagedRoster()
    {
        String[][][] groups = {rosterA, rosterC, rosterD, rosterB};
        int[] counts = {countA, countD, countC, countB};
        int size = 0;
        for (int i = 0; i < 4; i++)
        {
            size += (Math.max(counts[i], 0) + 7) / 8 * 8;
        }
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
        countA = 0;
        countB = 0;
        countC = 0;
        countD = 0;
        for (int p = 0; p < stats.length; p++)
        {
            if (isInSquad(stats[p][0]))
            {
                continue;
            }
            switch (stats[p][17])
            {
                case 0:
                    countA++;
                    break;
                case 1:
                    countB++;
                    break;
                case 2:
                    countC++;
                    break;
                case -1:
                    countD++;
                    break;
                default:
                    break;
            }
        }
        rosterA = new String[countA][2];
        rosterB = new String[countB][2];
        rosterC = new String[countD][2];
        rosterD = new String[countC][2];
        fillRosterLists();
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
     * version is any non-empty token and becomes versionCode. Each record is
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
            if (record.length() == 0)
            {
                continue;
            }
            int field = 0;
            int id = -1;
            int start = 0;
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
                    id = Integer.parseInt(value);
                    if (id < 0 || id >= stats.length)
                    {
                        break;
                    }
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
                    stats[id][field - 1] = (short) Integer.parseInt(value);
                }
                field++;
            }
            if (id < 0 || id >= stats.length)
            {
                continue;
            }
            if (slot < 15)
            {
                for (int col = 0; col < 18; col++)
                {
                    game.altSlotValues[slot][col] = stats[id][col];
                }
                game.altSlotNames[slot][0] = names[id][1];
                slot++;
            }
        }
        versionCode = version.length() > 0 ? version : "0";
    }

    /**
     * Answer of request 23: the id of the match the challenge is played in,
     * a bare integer (like request 28), e.g. "987". It becomes countryIndex,
     * the matchId of the score posted afterwards.
     */
    void parseConfig(String data)
    {
        game.countryIndex = Integer.parseInt(data.trim());
    }

    /**
     * profileData, the player's team as saved on the server: the str value
     * the game uploads with updateUserData.jsp, returned unchanged:
     *
     *   fbName~fbuid~name~tadkaId~checksum~kit~pickIndexA~scoreLimit~p0~p1~...~p14~
     *
     * kit, pickIndexA and scoreLimit become baseFrame, pickIndexA and
     * scoreLimit (what the team upload sends again); p0..p14 are the player
     * ids of the 15 squad slots, copied with their table rows into batNames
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
        while (start < text.length() && field < 23)
        {
            int tilde = text.indexOf('~', start);
            if (tilde == -1)
            {
                tilde = text.length();
            }
            String value = text.substring(start, tilde).trim();
            start = tilde + 1;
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
                int id = Integer.parseInt(value);
                int slot = field - 8;
                if (id >= 0 && id < stats.length)
                {
                    for (int col = 0; col < 18; col++)
                    {
                        game.batNames[slot][col] = stats[id][col];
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
        if (++stateTimer > 50)
        {
            changeScreen(1);
        }
    }

    void paintScreen1()
    {
    }

    void paintScreen2()
    {
    }

    void paintScreen3()
    {
    }

    void paintScreen4()
    {
    }

    void paintScreen5()
    {
    }

    void paintScreen10()
    {
    }

    void paintScreen11()
    {
    }

    void paintScreen14()
    {
    }

    /** Minimal send until the connecting screen is painted: the request whose caller sends nothing goes once. */
    void paintScreen20()
    {
        if (stateTimer++ == 0 && " 0 3 8 9 11 13 18 19 31 40 41 ".indexOf(" " + game.dataSelect + " ") >= 0)
        {
            game.requestPage(game.dataSelect, 0, 12);
        }
    }

    void paintScreen24()
    {
    }

    void paintScreen25()
    {
    }

    void paintScreen27()
    {
    }

    void paintScreen28()
    {
    }

    void paintScreen29()
    {
    }

    void paintScreen30()
    {
        paintScreen20();
    }

    void paintScreen33()
    {
    }

    void paintScreen36()
    {
    }

    void paintScreen38()
    {
    }

    void paintScreen39()
    {
    }

    void paintScreen40()
    {
    }

    void paintScreen41()
    {
    }

    void paintScreen42()
    {
    }

    void paintScreen49()
    {
    }

    void paintScreen51()
    {
    }

    void paintScreen54()
    {
    }

    void paintScreen59()
    {
    }

    void paintScreen60()
    {
    }

    void paintScreen71()
    {
    }

    void paintScreen73()
    {
    }

    void paintScreen74()
    {
    }

    void paintScreen75()
    {
    }

    void paintScreen76()
    {
    }

    void paintScreen77()
    {
    }

    void paintScreen78()
    {
    }

    void paintScreen80()
    {
    }

    void paintScreen81()
    {
    }

    void paintScreen82()
    {
    }

    void paintScreen83()
    {
    }

    void paintScreen84()
    {
    }

    void paintScreen85()
    {
    }

    void paintScreen87()
    {
    }

    void paintScreen88()
    {
    }
}
