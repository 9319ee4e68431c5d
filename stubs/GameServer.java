/*
 * STAND-IN, not the game's server: a small HTTP server that answers every request the cricket game
 * sends to its game server, its portal (login / sign-up) and its Facebook sign-in pages, so that the
 * game's own online code runs here. The game's JVM reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT): the *.example hosts in the game stay as they are,
 * and only the path's last part (login.jsp, crossPlatform.jsp, ...) chooses the answer. Every answer is
 * computed from the request's parameters and what earlier requests stored in memory (accounts, teams,
 * Facebook links and profiles, challenges, league points, Top-Batsman scores); nothing is kept on disk.
 * The player pool is read from tools/players.txt. Run from the repository root:
 *
 *     java stubs/GameServer.java 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class GameServer
{
    static final String PIC = "http://www.gamehost.example/fb/pic/";

    /** A portal account, its team (the updateUserData str) and its league points. */
    static class Account { String name, password, id, team; int points; }

    /** A Facebook profile: the numbers of its header, and its achievements. */
    static class Profile
    {
        String uid, name;
        int xp, matches, wins, losses, ties, sixes, fours, runs;
        Set<Integer> achievements = new TreeSet<>();

        String header()
        {
            return name + "~" + uid + "~" + xp + "~" + matches + "~" + wins + "~" + losses + "~" + fours + "~" + sixes
                + "~" + ties + "~" + runs + "~0~0~0~0";
        }
    }

    /** A Facebook challenge: who set it, his score, and the answer of the other. */
    static class Match
    {
        int id;
        String from, to;
        int score = -1, fours, sixes, wickets, reply = -1, replyWickets, replyFours, replySixes, result = -1;
        long start = System.currentTimeMillis() / 1000;
        boolean seen;
        /** The players told of it by the challenge log: the one challenged, then the one who set it, of the result. */
        Set<String> told = new HashSet<>();
    }

    /** A league challenge: the challenger's score, then the challenged player's. */
    static class LeagueChallenge { int id, score, mode, answer = -1; String from, to; }

    final List<String[]> pool = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    final Map<String, String> fbOfDevice = new HashMap<>();
    /** Each Facebook uid linked to a game account (linkUser.jsp), by the account's tadkauid. */
    final Map<String, String> accountOfFb = new HashMap<>();
    final List<Match> matches = new ArrayList<>();
    final List<LeagueChallenge> league = new ArrayList<>();
    final Map<String, String[]> topScores = new LinkedHashMap<>();
    final Map<String, List<Match>> logSent = new HashMap<>();
    final Random random = new Random(7);
    int skillUpdates;

    public static void main(String[] args) throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        GameServer game = new GameServer();
        game.readPool(Paths.get("tools", "players.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", game::handle);
        server.start();
        System.out.println("Stand-in of the game server on 127.0.0.1:" + server.getAddress().getPort()
            + ". Facebook sign-in: open http://127.0.0.1:" + server.getAddress().getPort()
            + "/promo/getpromo/fbauth.php?id=<the id in the address the game shows>");
    }

    /** players.txt rows: team role bat bowl field hand mat runs hs avg sr style arm wkts econ bestW bestR name. */
    void readPool(java.nio.file.Path file) throws IOException
    {
        Map<String, Integer> roles = Map.of("bat", 0, "bowl", 1, "all", 2, "keep", -1);
        List<String> styles = List.of("fast", "medium", "offspin", "legspin");
        for (String line : Files.readAllLines(file))
        {
            String[] p = line.trim().split("\\s+", 18);
            if (line.startsWith("#") || p.length < 18)
            {
                continue;
            }
            String[] row = new String[19];
            row[0] = Integer.toString(pool.size());
            row[1] = p[17];
            for (int c = 1; c <= 17; c++)
            {
                row[c + 1] = "0";
            }
            for (int k = 0; k < 3; k++)
            {
                row[2 + k] = p[2 + k];
            }
            row[6] = p[5].equals("L") ? "1" : "0";
            for (int k = 0; k < 5; k++)
            {
                row[7 + k] = p[6 + k];
            }
            row[12] = Integer.toString(styles.indexOf(p[11]));
            row[13] = p[12].equals("L") ? "1" : "0";
            for (int k = 0; k < 4; k++)
            {
                row[14 + k] = p[13 + k];
            }
            row[18] = Integer.toString(roles.get(p[1]));
            pool.add(row);
        }
    }

    void handle(HttpExchange ex) throws IOException
    {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
            {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String page = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type = "text/plain";
        synchronized (this)
        {
            if (path.contains("/pic/"))
            {
                body = picture(page);
                type = "image/png";
            }
            else
            {
                String text = answer(page, q);
                if (page.endsWith(".php") && !page.equals("fbuser.php") || page.equals("logout.jsp"))
                {
                    type = "text/html";
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            }
        }
        System.out.println("GET " + ex.getRequestURI() + " -> " + (type.startsWith("image") ? "PNG" : new String(body)));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    String answer(String page, Map<String, String> q)
    {
        switch (page)
        {
            case "login.jsp":
            {
                Account a = accounts.get(q.getOrDefault("username", ""));
                return a != null && a.password.equals(q.get("password")) ? "OK Success$" + a.id : "NOK$INVALIDLOGIN$";
            }
            case "signup.jsp":
            {
                String name = q.getOrDefault("un", "");
                if (!name.matches("[A-Za-z0-9]{4,20}"))
                {
                    return "NOK$INVALIDNAME$";
                }
                if (accounts.containsKey(name))
                {
                    return "NOK$USERALREADYPRESENT$";
                }
                Account a = new Account();
                a.name = name;
                a.id = Integer.toString(1001 + accounts.size());
                a.password = random.ints(6, 0, 26).mapToObj(c -> "" + (char) (97 + c)).collect(Collectors.joining());
                accounts.put(name, a);
                return "OK$" + name + "$" + a.password + "$";
            }
            case "fbauth.php":
                return facebookSignIn(q);
            case "logout.jsp":
                fbOfDevice.remove(q.get("id"));
                return "<html><body>Logged out of Facebook. Go back to the game.</body></html>";
            case "fbuser.php":
            {
                Profile p = profiles.get(fbOfDevice.get(q.get("id")));
                return p == null ? "0" : "1~" + p.uid + "~" + p.name + "~";
            }
            case "fbnotif.jsp":
                return challengeLog(q.getOrDefault("fbuid", ""));
            case "fbnotifupdate.jsp":
                logSent.getOrDefault(q.getOrDefault("fbuid", ""), List.of()).forEach(m -> m.told.add(q.get("fbuid")));
                logSent.remove(q.getOrDefault("fbuid", ""));
                return "1";
            case "linkUser.jsp":
            {
                String fb = q.getOrDefault("fbuid", ""), tadka = q.getOrDefault("tadkauid", "");
                if (fb.isEmpty())
                {
                    accountOfFb.values().remove(tadka);
                    return "1";
                }
                if (!accountOfFb.getOrDefault(fb, tadka).equals(tadka))
                {
                    return "Error: this Facebook account is linked to another player";
                }
                accountOfFb.put(fb, tadka);
                return "1";
            }
            case "fbreq.jsp":
                return "1";
            case "getCricketData.jsp":
                return roster(pool.stream().map(p -> p[0]).collect(Collectors.toList()));
            case "updatePlayerSkills.jsp":
                return updateSkills(q.getOrDefault("str", "0$"));
            case "checkMyTeam.jsp":
            {
                Account a = account(q.get("tadkauid"), q.get("fbUID"));
                return a != null && a.team != null ? "1" : "0";
            }
            case "updateUserData.jsp":
                return saveTeam(q.getOrDefault("str", ""));
            case "getUserData.jsp":
            {
                Account a = account(q.get("fbuid"), q.get("fbuid"));
                if (a == null || a.team == null)
                {
                    return "profile".equals(q.get("type")) ? "" : "0";
                }
                if ("profile".equals(q.get("type")))
                {
                    return a.team;
                }
                String[] f = a.team.split("~", -1);
                return roster(Arrays.asList(f).subList(8, 23));
            }
            case "fbchallengeLeague.jsp":
                return league(q);
            case "crossPlatform.jsp":
                return crossPlatform(q);
            case "leaderboard.jsp":
                return leaderboard(q);
            case "topBatsman.jsp":
                return topBatsman(q);
            default:
                return "Error: no page " + page;
        }
    }

    /** The sign-in page: with a name it links the device's player id to that Facebook user. */
    String facebookSignIn(Map<String, String> q)
    {
        String id = q.getOrDefault("id", ""), name = q.get("name");
        if (name == null || name.trim().isEmpty())
        {
            return "<html><body><form>Facebook name: <input name=name><input type=hidden name=id value=" + id
                + "><input type=hidden name=gameid value=" + q.getOrDefault("gameid", "") + "><input type=submit "
                + "value='Sign in'></form></body></html>";
        }
        Profile p = profiles.values().stream().filter(x -> x.name.equals(name.trim())).findFirst().orElse(null);
        if (p == null)
        {
            p = new Profile();
            p.uid = Long.toString(100001000000000L + profiles.size() + 1);
            p.name = name.trim();
            profiles.put(p.uid, p);
        }
        fbOfDevice.put(id, p.uid);
        return "<html><body>Signed in as " + p.name + " (" + p.uid + "). Go back to the game.</body></html>";
    }

    /** An account by its tadka id (T_n) or its Facebook uid. */
    Account account(String tadka, String uid)
    {
        for (Account a : accounts.values())
        {
            if (("T_" + a.id).equals(tadka) || a.team != null && uid != null && a.team.split("~", -1)[1].equals(uid))
            {
                return a;
            }
        }
        return null;
    }

    String displayName(Account a)
    {
        String[] f = a.team == null ? new String[0] : a.team.split("~", -1);
        return f.length > 1 && !f[0].isEmpty() && !f[0].equals("null") ? f[0] : a.name;
    }

    String uidOf(Account a)
    {
        String[] f = a.team == null ? new String[0] : a.team.split("~", -1);
        return f.length > 1 && !f[1].isEmpty() && !f[1].equals("null") ? f[1] : "T_" + a.id;
    }

    /** version$id~name~c1~...~c17$...: the players' rows of the pool, in the order given. */
    String roster(List<String> ids)
    {
        StringBuilder s = new StringBuilder(Integer.toString(1 + skillUpdates));
        for (String id : ids)
        {
            String[] row = pool.get(Integer.parseInt(id.trim()));
            s.append('$').append(String.join("~", row));
        }
        return s.append('$').toString();
    }

    /** str=n$pid~runs~wickets~economy$...: the match adds to each player's matches, runs and wickets. */
    String updateSkills(String str)
    {
        for (String rec : str.split("\\$"))
        {
            String[] f = rec.split("~");
            if (f.length >= 3)
            {
                String[] row = pool.get(Integer.parseInt(f[0]));
                row[7] = Integer.toString(Integer.parseInt(row[7]) + 1);
                row[8] = Integer.toString(Integer.parseInt(row[8]) + Integer.parseInt(f[1]));
                row[9] = Integer.toString(Math.max(Integer.parseInt(row[9]), Integer.parseInt(f[1])));
                row[14] = Integer.toString(Integer.parseInt(row[14]) + Integer.parseInt(f[2]));
            }
        }
        skillUpdates++;
        return "1";
    }

    /** fbName~fbuid~name~tadkaId~checksum~kit~pick~limit~p0~...~p14~: kept as the account's team, and echoed. */
    String saveTeam(String str)
    {
        String[] f = str.split("~", -1);
        if (f.length < 23)
        {
            return "0";
        }
        String named = f[0].isEmpty() || f[0].equals("null") ? f[2] : f[0];
        Account a = account(f[3], null);
        if (a == null || !f[4].equals(named.toUpperCase() + "XI"))
        {
            return "0";
        }
        a.team = str;
        return str;
    }

    String league(Map<String, String> q)
    {
        String me = q.getOrDefault("fbuid", "");
        String type = q.getOrDefault("type", "");
        if (type.equals("rank"))
        {
            List<Account> ranked = accounts.values().stream().filter(a -> a.team != null && !uidOf(a).equals(me))
                .sorted((a, b) -> b.points - a.points).collect(Collectors.toList());
            StringBuilder s = new StringBuilder(left(ranked, q) + "~");
            for (Account a : page(ranked, q))
            {
                String uid = uidOf(a).startsWith("T_") ? "" : uidOf(a);
                s.append(a.name).append('~').append(uid).append('~').append(displayName(a)).append("~T_").append(a.id)
                    .append('~').append(a.points).append('~');
            }
            return s.toString();
        }
        if (type.equals("team"))
        {
            return account(me, me) != null && account(me, me).team != null ? "1" : "0";
        }
        if (type.equals("received") || type.equals("sent"))
        {
            boolean received = type.equals("received");
            List<LeagueChallenge> list = league.stream()
                .filter(c -> c.answer < 0 && (received ? c.to : c.from).equals(me)).collect(Collectors.toList());
            StringBuilder s = new StringBuilder(left(list, q) + "$");
            for (LeagueChallenge c : page(list, q))
            {
                String other = received ? c.from : c.to;
                Account a = account(other, other);
                s.append(c.id).append('~').append(other).append('~').append(PIC).append(other).append(".png~")
                    .append(a == null ? other : displayName(a)).append('~').append(c.score).append('~').append(c.mode)
                    .append("~0$");
            }
            return s.toString();
        }
        if (q.containsKey("cid"))
        {
            LeagueChallenge c = league.stream().filter(x -> Integer.toString(x.id).equals(q.get("cid"))).findFirst()
                .orElse(null);
            if (c == null || c.answer >= 0)
            {
                return "1";
            }
            c.answer = Integer.parseInt(q.get("cscore"));
            Account winner = account(c.answer > c.score ? c.to : c.from, c.answer > c.score ? c.to : c.from);
            if (winner != null && c.answer != c.score)
            {
                winner.points += 10;
            }
            return "0";
        }
        if (q.containsKey("score"))
        {
            LeagueChallenge c = new LeagueChallenge();
            c.id = 501 + league.size();
            c.from = me;
            c.to = q.getOrDefault("cfbuid", "");
            c.score = Integer.parseInt(q.get("score"));
            c.mode = Integer.parseInt(q.getOrDefault("mode", "1"));
            league.add(c);
            return "0";
        }
        return "Error: type " + type;
    }

    Profile profile(String uid)
    {
        Profile p = profiles.get(uid);
        if (p == null)
        {
            throw new NoSuchElementException("no Facebook user " + uid);
        }
        return p;
    }

    String crossPlatform(Map<String, String> q)
    {
        String me = q.getOrDefault("fbuid", "");
        int type = Integer.parseInt(q.getOrDefault("type", "-1"));
        try
        {
            Profile p = profile(me);
            switch (type)
            {
                case 41:
                    return java.util.stream.IntStream.range(0, 70)
                        .mapToObj(i -> p.achievements.contains(i) ? "1" : "0").collect(Collectors.joining("~"));
                case 43:
                    for (String id : q.getOrDefault("achievementId", "").split("~"))
                    {
                        if (id.trim().matches("\\d+"))
                        {
                            p.achievements.add(Integer.parseInt(id.trim()));
                        }
                    }
                    return "success";
                case 23:
                {
                    List<Profile> others = profiles.values().stream().filter(x -> x != p).collect(Collectors.toList());
                    if (others.isEmpty())
                    {
                        return "Error: no other players";
                    }
                    Profile o = others.get(random.nextInt(others.size()));
                    Match m = newMatch(me, o.uid);
                    return o.uid + "~" + o.name + "~IN~" + o.xp + "~0~" + PIC + o.uid + ".png~" + m.id;
                }
                case 6:
                    return Integer.toString(newMatch(me, null).id);
                case 21:
                    return Integer.toString(newMatch(me, q.get("cfbuid")).id);
                case 24:
                {
                    Match m = match(q);
                    m.to = q.getOrDefault("oppId", m.to);
                    m.score = Integer.parseInt(q.get("target"));
                    m.fours = Integer.parseInt(q.getOrDefault("totalfour", "0"));
                    m.sixes = Integer.parseInt(q.getOrDefault("totalsix", "0"));
                    played(p, m.score, m.fours, m.sixes, Integer.parseInt(q.getOrDefault("userxp", "0")));
                    return "success";
                }
                case 37:
                {
                    Match m = match(q);
                    m.reply = Integer.parseInt(q.get("target"));
                    m.replyWickets = Integer.parseInt(q.getOrDefault("wicket", "0"));
                    m.replyFours = Integer.parseInt(q.getOrDefault("totalfour", "0"));
                    m.replySixes = Integer.parseInt(q.getOrDefault("totalsix", "0"));
                    m.result = m.reply > m.score ? 0 : m.reply < m.score ? 1 : 8;
                    played(p, m.reply, Integer.parseInt(q.getOrDefault("totalfour", "0")),
                        Integer.parseInt(q.getOrDefault("totalsix", "0")), Integer.parseInt(q.getOrDefault("userxp", "0")));
                    count(p, m.result);
                    count(profile(m.from), m.result == 8 ? 8 : 1 - m.result);
                    return "success$" + m.result + "$" + m.id + "$" + p.header() + "$";
                }
                case 38:
                {
                    Match m = match(q);
                    m.seen = true;
                    return status(m, me) + "$" + p.header() + "$";
                }
                case 49:
                {
                    Match m = newMatch(me, q.get("cfbuid"));
                    return "1~" + m.id;
                }
                case 1:
                    return hub(p, q);
                case 2:
                    return people(me, "", 8, q);
                case 20:
                case 22:
                    return people(me, q.getOrDefault("name", "").trim().toLowerCase(), 5, q);
                default:
                    return "Error: type " + type;
            }
        }
        catch (RuntimeException e)
        {
            return "Error: " + e.getMessage();
        }
    }

    Match newMatch(String from, String to)
    {
        Match m = new Match();
        m.id = 901 + matches.size();
        m.from = from;
        m.to = to;
        matches.add(m);
        return m;
    }

    Match match(Map<String, String> q)
    {
        int id = Integer.parseInt(q.getOrDefault("matchId", "-1"));
        return matches.stream().filter(m -> m.id == id).findFirst()
            .orElseThrow(() -> new NoSuchElementException("no match " + id));
    }

    void played(Profile p, int runs, int fours, int sixes, int xp)
    {
        p.matches++;
        p.runs += runs;
        p.fours += fours;
        p.sixes += sixes;
        p.xp += xp;
    }

    void count(Profile p, int result)
    {
        if (result == 0)
        {
            p.wins++;
        }
        else if (result == 1)
        {
            p.losses++;
        }
        else
        {
            p.ties++;
        }
    }

    /** The status of a match seen by uid: 0 won, 1 lost, 8 tie, 2 to play, 3 waiting for the other. */
    int status(Match m, String uid)
    {
        if (m.result >= 0)
        {
            return m.result == 8 ? 8 : uid.equals(m.to) ? m.result : 1 - m.result;
        }
        return uid.equals(m.to) ? 2 : 3;
    }

    /** The hub: the player's header, then his matches with a score set, 25 fields each. */
    String hub(Profile p, Map<String, String> q)
    {
        List<Match> mine = matches.stream()
            .filter(m -> m.score >= 0 && (p.uid.equals(m.from) || p.uid.equals(m.to)) && !(m.seen && m.result >= 0))
            .collect(Collectors.toList());
        Collections.reverse(mine);
        StringBuilder s = new StringBuilder(p.header()).append('%');
        if (mine.isEmpty())
        {
            return s.append("0%").toString();
        }
        s.append(left(mine, q)).append('$');
        for (Match m : page(mine, q))
        {
            Profile o = profile(p.uid.equals(m.from) ? m.to : m.from);
            String[] f = new String[25];
            Arrays.fill(f, "0");
            f[0] = Integer.toString(m.id);
            f[2] = o.uid;
            f[6] = o.name;
            boolean set = p.uid.equals(m.from) && m.result >= 0;
            f[7] = Integer.toString(set ? m.score : m.reply >= 0 ? m.reply : m.score);
            f[8] = Integer.toString(set ? m.reply : m.score);
            f[9] = Integer.toString(set ? m.wickets : m.replyWickets);
            f[13] = Integer.toString(set || m.reply < 0 ? m.fours : m.replyFours);
            f[15] = Integer.toString(set || m.reply < 0 ? m.sixes : m.replySixes);
            f[17] = Integer.toString(o.xp);
            f[19] = PIC + o.uid + ".png";
            f[20] = Integer.toString(status(m, p.uid));
            f[21] = Long.toString(m.start);
            s.append(String.join("~", f)).append('$');
        }
        return s.append('%').toString();
    }

    /**
     * count~name~st~...~: what the player has not been told yet, st 0 a challenge set to him, 2 won, 1 lost, 3 tied
     * of one he set and the other answered ("0" when nothing); fbnotifupdate marks these told.
     */
    String challengeLog(String uid)
    {
        List<Match> news = matches.stream().filter(m -> m.score >= 0 && m.to != null && !m.told.contains(uid)
            && (uid.equals(m.to) && m.result < 0 || uid.equals(m.from) && m.result >= 0)).collect(Collectors.toList());
        logSent.put(uid, news);
        if (news.isEmpty())
        {
            return "0";
        }
        StringBuilder s = new StringBuilder(news.size() + "~");
        for (Match m : news)
        {
            int st = m.result < 0 ? 0 : m.result == 8 ? 3 : m.result == 1 ? 2 : 1;
            s.append(profile(uid.equals(m.to) ? m.from : m.to).name).append('~').append(st).append('~');
        }
        return s.toString();
    }

    /** N$row$...: the other Facebook players whose name holds the text, as 8 (friends) or 5 (search) fields. */
    String people(String me, String text, int fields, Map<String, String> q)
    {
        List<Profile> found = profiles.values().stream()
            .filter(x -> !x.uid.equals(me) && x.name.toLowerCase().contains(text)).collect(Collectors.toList());
        StringBuilder s = new StringBuilder(Integer.toString(left(found, q))).append('$');
        for (Profile o : page(found, q))
        {
            s.append(fields == 8 ? o.uid + "~0~" + o.name + "~" + o.xp + "~0~0~0~" + PIC + o.uid + ".png"
                : o.uid + "~" + o.name + "~" + PIC + o.uid + ".png~" + o.xp + "~" + o.uid).append('$');
        }
        return s.toString();
    }

    /** The rows of a list asked for: count (12) of them from the from-th on. */
    static <T> List<T> page(List<T> all, Map<String, String> q)
    {
        int from = Math.min(all.size(), Integer.parseInt(q.getOrDefault("from", "0")));
        return all.subList(from, Math.min(all.size(), from + Integer.parseInt(q.getOrDefault("count", "12"))));
    }

    /** The count a list's reply starts with, which the game's parsers read: the rows from the from-th on. */
    static int left(List<?> all, Map<String, String> q)
    {
        return Math.max(0, all.size() - Integer.parseInt(q.getOrDefault("from", "0")));
    }

    /** Two tables of at most 6 rows (Facebook players by XP, league players by points), each with the player's own row. */
    String leaderboard(Map<String, String> q)
    {
        List<String[]> friends = profiles.values().stream().sorted((a, b) -> b.xp - a.xp)
            .map(p -> new String[] {p.uid, p.name, Integer.toString(p.xp)}).collect(Collectors.toList());
        List<String[]> all = accounts.values().stream().filter(a -> a.team != null)
            .sorted((a, b) -> b.points - a.points)
            .map(a -> new String[] {uidOf(a), a.name, Integer.toString(a.points)}).collect(Collectors.toList());
        String me = q.getOrDefault("fbuid", "");
        return table(friends, me) + "$" + table(all, me);
    }

    String table(List<String[]> rows, String me)
    {
        StringBuilder s = new StringBuilder(Math.min(6, rows.size()) + "$");
        String own = "-~-~0";
        for (int i = 0; i < rows.size(); i++)
        {
            String row = (i + 1) + "~" + rows.get(i)[1] + "~" + rows.get(i)[2];
            if (i < 6)
            {
                s.append(row).append('$');
            }
            if (rows.get(i)[0].equals(me))
            {
                own = row;
            }
        }
        return s.append('%').append(own).toString();
    }

    /** Top Batsman: submit keeps a player's best score (answer 1 when it is among the eight rows of the board); top lists them. */
    String topBatsman(Map<String, String> q)
    {
        String id = q.getOrDefault("id", "");
        if ("submit".equals(q.get("type")))
        {
            String[] old = topScores.get(id);
            int score = Integer.parseInt(q.getOrDefault("score", "0"));
            if (old == null || Integer.parseInt(old[2]) < score)
            {
                topScores.put(id, new String[] {q.getOrDefault("name", "-"), q.getOrDefault("country", "0"),
                    Integer.toString(score)});
            }
            return rankOf(id) <= 8 ? "1" : "0";
        }
        List<String> ids = ranking();
        int n = Math.min(8, ids.size());
        StringBuilder s = new StringBuilder(Integer.toString(n));
        for (int i = 0; i < n; i++)
        {
            s.append(i == 0 ? "~" : "$").append(String.join("~", topScores.get(ids.get(i))));
        }
        String[] own = topScores.getOrDefault(id, new String[] {"-", "0", "0"});
        if (n == 0)
        {
            // no rows: the game reads the count up to the first '~', then the own row, its rank after the '%'
            return "0~" + String.join("~", own) + "$%" + rankOf(id) + "~";
        }
        return s.append('%').append(rankOf(id)).append('~').append(String.join("~", own)).append('$').toString();
    }

    List<String> ranking()
    {
        List<String> ids = new ArrayList<>(topScores.keySet());
        ids.sort((a, b) -> Integer.parseInt(topScores.get(b)[2]) - Integer.parseInt(topScores.get(a)[2]));
        return ids;
    }

    int rankOf(String id)
    {
        return ranking().indexOf(id) + 1;
    }

    /** A 50x50 PNG in a colour of the user's id. */
    static byte[] picture(String file)
    {
        BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(file.hashCode() & 0xffffff));
        g.fillRect(0, 0, 50, 50);
        g.setColor(Color.WHITE);
        g.fillOval(15, 8, 20, 20);
        g.fillRect(10, 32, 30, 18);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(image, "png", out);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }
}
