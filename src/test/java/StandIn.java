import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

/** The game server's stand-in started as the README starts it, the game through it as its proxy, and key helpers. */
class StandIn
{
    static final String GAME = "http://www.gamehost.example/fb/cricket_j2me/";
    static Process server;
    static int port;

    /** Starts the stand-in on a free port, then the game (JAD under src/test/resources) with it as proxy. */
    static GameDriver start(String jad) throws Exception
    {
        // The port is freed again before the child process binds it.
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        // The server is launched as a single source file; all its output goes to a log that
        // received() reads later.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "" + port)
            .redirectErrorStream(true).redirectOutput(new File("target/stand-in-" + port + ".log")).start();
        // The server process is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls for up to 300 x 100 ms = 30 s for the server to accept connections.
        for (int i = 0; i < 300 && !accepts(); i++)
        {
            Thread.sleep(100);
        }
        // These properties are set before the game starts, so its HTTP requests are proxied to the
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        return GameDriver.start("src/test/resources/" + jad);
    }

    static boolean accepts()
    {
        try (Socket s = new Socket("127.0.0.1", port))
        {
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** A request of another player, sent to the stand-in as the game would send it. */
    static String get(String url) throws Exception
    {
        // Only spaces are escaped; the rest of the URL is sent exactly as given.
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20"))
            .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
        try (InputStream in = c.getInputStream())
        {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** How many requests the stand-in has logged ("GET url -> reply") whose url ends with the text. */
    static long received(String text)
    {
        try
        {
            return java.nio.file.Files.readAllLines(new File("target/stand-in-" + port + ".log").toPath()).stream()
                .filter(line -> line.startsWith("GET ") && line.contains(text + " -> ")).count();
        }
        catch (java.io.IOException e)
        {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Types text into the name entry (screen 46) as a QWERTY phone's keys do at a normal pace: each key held until a tick has taken its letter, then let go; then the cursor moves on. */
    static void type(String text) throws Exception
    {
        CricketGame game = (CricketGame) GameDriver.display().getCurrent();
        for (char ch : text.toCharArray())
        {
            GameDriver.display().keyPressed(ch);
            Thread.sleep(60);
            // The key is held until the game has consumed its key code (-1) and no longer has ch
            // pending, so each letter is taken exactly once.
            until("the letter " + ch + " taken", 4, () -> game.keyCode == -1 && GameDriver.unseenKey(game) != ch);
            GameDriver.display().keyReleased(ch);
            Thread.sleep(90);
        }
        until("the cursor moved on", 4, () -> game.screen.inputLimit >= 20);
    }

    /** Waits until the game's condition holds, up to the seconds given. */
    static void until(String what, int seconds, java.util.function.BooleanSupplier condition) throws Exception
    {
        // Polls seconds x 20 times, every 50 ms; the condition is checked once more afterwards, so
        // a state reached at the last moment still counts.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean())
        {
            throw new AssertionError("no " + what);
        }
    }

    /** Sound off, title, then sign-up of name and the automatic login with the password the server gives. */
    static void signUpAndLogin(GameDriver g, String name) throws Exception
    {
        // SOFT_RIGHT answers the sound prompt with no, and FIRE leaves the title.
        g.waitScreen(1, 20).press(GameDriver.SOFT_RIGHT).waitScreen(2, 2).press(GameDriver.FIRE).waitScreen(45, 2);
        g.press(GameDriver.DOWN).press(GameDriver.SOFT_LEFT).waitScreen(46, 2);
        type(name);
        g.press(GameDriver.SOFT_LEFT);
        until("sign-up", 10, () -> g.game.loginState == 7);
        g.press(GameDriver.SOFT_LEFT);
        until("login", 10, () -> g.game.loginState == 2);
    }

    /** Login done: Facebook sign-in (screen 29), the browser page opened as the user would, and the game resumed. */
    static void connectFacebook(GameDriver g, String fbName) throws Exception
    {
        g.press(GameDriver.FIRE).waitScreen(29, 2).press(GameDriver.SOFT_LEFT);
        get("http://games.studio.example/promo/getpromo/fbauth.php?id=" + g.game.playerId + "&gameid=1&name=" + fbName);
        // Event 2 resumes the game as coming back from the browser would; the auth request above
        // was made first.
        g.game.postEvent(2);
        g.waitScreen(3, 10);
    }
}
