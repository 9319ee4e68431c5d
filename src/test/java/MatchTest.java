import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

/**
 * A tournament match played by keys, sound on, from the toss to its result: timed shots, a run taken, a no-ball, the
 * bowlers chosen, the scorecards.
 */
public class MatchTest
{
    static GameDriver game;
    /**
     * Kept across calls to play and checked at the end of the match; bowler and runFrom are -1
     * until a bowler is picked or a run starts.
     */
    static int hitRuns, bowler = -1, runFrom = -1, ran, extrasBefore;
    /**
     * Null until the first delivery view is sampled; every later delivery view after a field view
     * must match it.
     */
    static int[] pitch;
    static long swinging, sampled;
    static boolean fielded;
    /**
     * Null before the no-ball, the overs text while it is pending, and "" once it has been
     * checked, which the test's last assertion expects.
     */
    static String overs, lastBowler = "";

    /**
     * Presses what each screen of a match asks for until the screen `until` comes (below 0: for the seconds given, or until screen -until comes first). The
     * user bats first when the toss is his and times his shots as the ball comes (FIRE), and takes a run in the field
     * (FIRE); the delivery view after the field view shows the pitch as before. Bowling he lets the speed meter
     * reach its top once (a no-ball: the over's balls stay), picks another bowler on 16 (RIGHT, or LEFT) once and takes
     * the one 16 offers after (not the last over's); the boards after a wicket (93) are checked. The runs of his first
     * hit, the runs of a hit he ran and the bowler are kept. The computer's bowler lets each ball go within seconds.
     */
    static void play(int until, int seconds) throws Exception
    {
        CricketGame g = game.game;
        // The L keeps the product a long; 400 seconds gives 400000 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        int before = -1;
        // A negative until also stops on screen -until, but only a non-negative until is checked
        // at the end.
        while (g.screen.SCREEN != Math.abs(until) && System.currentTimeMillis() < end)
        {
            int s = g.screen.SCREEN;
            // RIGHT is pressed until the choice is 0; the FIRE that confirms it comes from the
            // last branch, since no other branch takes screen 11.
            if (s == 11 && g.tossState != 100 && g.screen.batBowlChoice != 0)
            {
                game.press(GameDriver.RIGHT);
            }
            else if (s == 21 && pitch == null || s == 21 && fielded)
            {
                // Gives the view time to draw before its pixels are sampled.
                Thread.sleep(300);
                int[] now = GameDriver.pixels(game.render(), 0, 100, 20, 20);
                // On the first sample pitch is null, so the view is compared with itself and
                // becomes the reference.
                assertArrayEquals("the delivery view's pitch after the field view", pitch == null ? now : pitch, now);
                pitch = now;
                fielded = false;
            }
            else if (s == 21 && g.activeSide == 1 && g.fieldMode == 2 && overs == null)
            {
                // Polls every 5 ms so frame 10 of the meter is not missed; overs == null makes the
                // no-ball happen only once.
                Thread.sleep(5);
                if (g.meterSprites[0].getFrameIndex() == 10)
                {
                    overs = oversShown();
                    // Extras are the shown total less the batsmen's runs; a total of 45 with 42 to
                    // the batsmen gives 3, so 4 is expected after the no-ball.
                    extrasBefore = totalShown() - batsmenRuns(g);
                    game.press(GameDriver.FIRE);
                }
            }
            else if (s == 21 && g.activeSide == 1 && g.fieldMode == 0 && overs != null && !overs.isEmpty())
            {
                // Checked once the field mode is back to 0; setting overs to "" stops this branch
                // from running again.
                assertEquals("a no-ball is not one of the over's balls", overs, oversShown());
                assertEquals("a no-ball is a run to the total", extrasBefore + 1, totalShown() - batsmenRuns(g));
                overs = "";
            }
            else if (s == 21 && g.activeSide == 0)
            {
                // FIRE goes down and up only while runDelta is 1 to 3 and no shot result exists;
                // before keeps the runs so the hit's runs can be measured below.
                if (g.gameStep == 1 && g.runDelta <= 3 && g.runDelta >= 1 && g.shotResult == -1)
                {
                    before = g.teamRuns;
                    GameDriver.display().keyPressed(GameDriver.FIRE);
                    Thread.sleep(30);
                    GameDriver.display().keyReleased(GameDriver.FIRE);
                }
                Thread.sleep(10);
            }
            else if (s == 13 && g.activeSide == 0 && (g.strikerState == 10 || g.strikerState == 13 || g.strikerState == 7))
            {
                // Only the first pass of a run sets runFrom; the runs are measured once the screen
                // leaves 13.
                runFrom = runFrom < 0 ? g.teamRuns : runFrom;
                game.press(GameDriver.FIRE);
            }
            else if (s == 16 && bowler < 0)
            {
                int first = g.bowlerSlot;
                game.press(GameDriver.RIGHT);
                // On the last row RIGHT leaves the slot unchanged, so LEFT is pressed to get
                // another bowler.
                if (g.bowlerSlot == first)
                {
                    game.press(GameDriver.LEFT); // the last of the rows
                }
                // Column 18 of the bowling row indexes slotNames.
                bowler = g.bowlingEleven[g.bowlerSlot][18];
                assertNotEquals("RIGHT or LEFT picks another bowler", first, g.bowlerSlot);
                assertTrue("16 shows the bowler picked", game.shown().contains(g.slotNames[bowler][0]));
                lastBowler = g.slotNames[bowler][0];
                game.press(GameDriver.FIRE).waitScreen(79, 2);
                assertTrue("79 shows him", game.shown().contains(g.slotNames[bowler][0]));
            }
            else if (s == 16)
            {
                // lastBowler was set by an earlier pass, so the previous over's bowler must not be
                // offered again.
                assertFalse("16 offers another bowler than the last over's", game.shown().contains(lastBowler));
                lastBowler = g.slotNames[g.bowlingEleven[g.bowlerSlot][18]][0];
                game.press(GameDriver.FIRE).waitScreen(79, 2);
            }
            else if (s == 93)
            {
                checkBoard(g, g.teamRuns + "/" + g.wicketsLost);
                game.press(GameDriver.FIRE).waitScreen(79, 2);
            }
            else if (s == 12 || s == 13 || s == 35 || (s == 10 && g.tossState == 2))
            {
                // These screens advance by themselves, so no key is pressed.
                Thread.sleep(100);
            }
            else
            {
                game.press(GameDriver.FIRE);
                Thread.sleep(50);
            }
            // Only the first hit that raised the runs after a timed shot is kept.
            if (before >= 0 && hitRuns == 0 && g.teamRuns > before && g.ballHit)
            {
                hitRuns = g.teamRuns - before;
            }
            // Any pass on 13 marks the next delivery view for the pitch check.
            fielded |= s == 13;
            letsTheBallGo(g);
            if (runFrom >= 0 && s != 13)
            {
                // The largest runs over any one run passage are kept.
                ran = Math.max(ran, g.teamRuns - runFrom);
                runFrom = -1;
            }
        }
        // A negative until never fails here, so a timed wait ends quietly.
        if (until >= 0 && g.screen.SCREEN != until)
        {
            throw new AssertionError("screen " + g.screen.SCREEN + " instead of " + until + ": step " + g.gameStep
                + " shot " + g.shotResult + " fielder " + g.chasingFielder + " batsman " + g.strikerState + " ball " + g.ballTravel + "/" + g.distance);
        }
    }

    /** The swing meter of the computer's bowler, seen since (a sample of an earlier call starts anew): he lets the ball go within seconds. */
    static void letsTheBallGo(CricketGame g)
    {
        long now = System.currentTimeMillis();
        boolean meter = g.screen.SCREEN == 21 && g.activeSide == 0 && g.fieldMode == 3;
        // The spell starts when the meter is first seen, or again after a gap over 3 s between
        // samples, so an earlier call's sample does not count.
        swinging = !meter ? 0 : swinging == 0 || now - sampled > 3000 ? now : swinging;
        sampled = now;
        // The meter may show for under 15 s; seen continuously from t = 1000 ms, it fails at
        // 16000.
        assertTrue("the computer's bowler (style " + g.level + ", bonus " + g.bonus + ") lets the ball go", swinging == 0 || now - swinging < 15000);
    }

    /**
     * A scorecard (93 after a wicket, 39 after an innings): the batsmen in by name with runs (balls), the openers and
     * one a wicket, and the total, which is theirs and the extras shown, on the line after them; when it shows the openers, theirs and the
     * others' shown are all the batsmen's runs and balls.
     */
    static void checkBoard(CricketGame g, String total) throws Exception
    {
        List<String> shown = game.shown();
        // The batting card uses batStats and slotNames when activeSide is 0, and bowlStats with
        // altSlotNames otherwise.
        int[][] stats = g.activeSide == 0 ? g.batStats : g.bowlStats;
        String[][] names = g.activeSide == 0 ? g.slotNames : g.altSlotNames;
        int faced = 0, runs = 0, all = 0, allFaced = 0;
        // A total without "/" is all out, taken as 10 wickets.
        int wickets = total.contains("/") ? Integer.parseInt(total.split("/")[1]) : 10;
        for (int r = 0; r < 11; r++)
        {
            int at = shown.indexOf(names[r][0]);
            if (at >= 0 && !shown.get(at + 2).isEmpty())
            {
                assertEquals(names[r][0] + " in " + shown, stats[r][1] + "(" + stats[r][2] + ")", shown.get(at + 2));
                // A batsman with a second field must be within the openers plus one per wicket: 3
                // down allows rows 0 to 4.
                assertTrue(names[r][0] + " came in, " + wickets + " down: " + shown,
                    shown.get(at + 1).isEmpty() || r <= wickets + 1);
                faced += stats[r][2];
                runs += stats[r][1];
            }
            all += stats[r][1];
            allFaced += stats[r][2];
        }
        assertTrue("batsmen with the balls they faced: " + shown, faced > 0);
        String extras = shown.stream().filter(t -> t.contains("Extras-")).findFirst().get();
        // The number follows the 7 characters of "Extras-".
        int extra = Integer.parseInt(extras.substring(extras.indexOf("Extras-") + 7));
        // The total is every batsman's runs plus extras, shown or not: 42 and 3 extras give
        // "45/3".
        assertEquals("the total is the batsmen's runs and the extras: " + shown, Integer.parseInt(total.split("/")[0]), all + extra);
        assertEquals(total, shown.get(shown.size() - 1));
        int extrasY = game.ys.get(shown.indexOf(extras)), totalY = game.ys.get(shown.size() - 1);
        assertTrue("the total follows the Overs/Extras line, on the screen when there is room below it: " + extrasY + ", " + totalY,
            totalY > extrasY && totalY <= extrasY + 20);
        // Only when the openers are shown must the shown runs and balls equal all of them.
        assertTrue("the batsmen's runs: " + shown, !shown.contains(names[0][0]) || runs == all && faced == allFaced);
    }

    /** The "Overs" of the match's status line as it shows now. */
    static String oversShown() throws Exception
    {
        for (String text : game.shown())
        {
            if (text.startsWith("Overs"))
            {
                return text;
            }
        }
        // Null when no text starts with "Overs".
        return null;
    }

    /** The total of the match's status line as it shows now, and the runs of the batsmen facing the user's bowlers. */
    static int totalShown() throws Exception
    {
        String total = game.shown().stream().filter(t -> t.matches(".* \\d+/\\d+")).findFirst().get();
        // Takes the digits between the last space and "/": "... 45/3" gives 45.
        return Integer.parseInt(total.substring(total.lastIndexOf(' ') + 1, total.indexOf('/')));
    }

    /**
     * Runs scored off the user's bowlers, summed from column 1 of bowlStats.
     */
    static int batsmenRuns(CricketGame g)
    {
        int runs = 0;
        for (int r = 0; r < 11; r++)
        {
            runs += g.bowlStats[r][1];
        }
        return runs;
    }

    /** Each ball the user's side bowled in the innings is in its bowlers' figures. */
    static void checkBowlersBalls(CricketGame g, int balls)
    {
        int sum = 0;
        for (int r = 0; r < 11; r++)
        {
            // Column 9 of batStats is the balls a user's bowler bowled, at most his overs times 6.
            sum += g.batStats[r][9];
            assertTrue("no bowler past his overs", g.batStats[r][9] <= g.oversLimit * 6);
        }
        assertEquals("balls bowled by the user's bowlers", balls, sum);
    }

    @Test
    public void tossHitsBowlerBoardsAndResult() throws Exception
    {
        game = GameDriver.start("Cricket.jad");
        CricketGame g = game.game;
        game.waitScreen(1, 10).press(GameDriver.SOFT_LEFT).waitScreen(2, 2).press(GameDriver.FIRE).waitScreen(3, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(4, 2).press(GameDriver.SOFT_LEFT).waitScreen(5, 2);
        game.press(GameDriver.SOFT_LEFT).waitScreen(82, 2).press(GameDriver.SOFT_LEFT).waitScreen(77, 2);
        // Plays the toss until screen 12; the side batting is then known.
        play(12, 20);
        int firstBatting = g.activeSide;

        play(39, 400);
        // The target is one more than the first innings, so this is its runs.
        int runs = g.chaseTarget - 1;
        if (firstBatting == 1)
        {
            checkBowlersBalls(g, g.bowlerIndex2);
        }
        // The "/wickets" part is only shown when not all out.
        checkBoard(g, runs + (g.firstInningsWickets < 10 ? "/" + g.firstInningsWickets : ""));
        play(81, 5);
        assertEquals("the target is one run more than the first innings", runs + 1, g.chaseTarget);
        assertTrue("its balls", g.bowlerIndex2 == 30 || g.firstInningsWickets == 10);
        play(12, 5);
        assertEquals("sides change for the second innings", 1 - firstBatting, g.activeSide);
        assertEquals(0, g.teamRuns);

        play(39, 400);
        if (firstBatting == 0)
        {
            checkBowlersBalls(g, g.ballsPerOver * 6 + g.balls);
        }
        int chased = g.teamRuns;
        checkBoard(g, chased + (g.wicketsLost < 10 ? "/" + g.wicketsLost : ""));
        assertTrue(chased >= runs + 1 || g.wicketsLost == 10 || g.ballsPerOver == 5);
        // 0 when the chase passed the runs, 2 on equal runs, otherwise 1; for the side batting
        // second.
        int result = chased > runs ? 0 : chased == runs ? 2 : 1;
        // When the user bowled second the win and loss swap and a tie stays 2.
        assertEquals("the result for the user", g.activeSide == 0 ? result : result == 2 ? 2 : 1 - result, g.matchResult);
        play(76, 10);

        assertTrue("a timed shot scored", hitRuns > 0);
        assertTrue("a run taken in the field", ran > 0);
        assertEquals("a no-ball bowled and met", "", overs);
        assertTrue("the user picked a bowler", bowler >= 0);
        assertTrue("his balls counted", g.batStats[bowler][9] > 0);
    }
}
