import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// HTTP request queue worker. Sends queued URLs one at a time via HttpConnection
// and passes the HTTP response (and request ID for bookkeeping) to the game callback.
class HttpWorker extends Thread {
	boolean running;
	// True if no requests are queued.
	boolean idle;

	HttpConnection connection;
	DataInputStream input;

	int responseCode;
	// Request ID set by the game, handed back with the response.
	int requestId;
	String body;

	int index;

	// List of server URLs to access. A requestId is prepended to each "requestId^url" entry.
	Vector queue;

	// Adds each request to the queue.
	Timer timer = new Timer();

	// Receives each response.
	CricketGame handler;
	final CricketGame owner;

	/**
	 * The thread starts from the constructor, so every field must be set before start().
	 */
	public HttpWorker(final CricketGame owner, CricketGame game) {
		this.owner = owner;
		connection = null;
		input = null;
		index = 0;
		queue = new Vector();
		running = true;
		idle = true;
		handler = game;
		start();
	}

	public void run() {
		while (running) {
			try {
				// One pass every two seconds, so at most one request is sent per interval.
				Thread.sleep(2000L);
			} catch (InterruptedException ex) {
			}

			if (!queue.isEmpty()) {
				idle = false;
			} else {
				idle = true;
			}

			if (!idle && running) {
				connect();
			}
		}
	}

	private void connect() {
		responseCode = -1;
		body = null;
		String url = null;
		// Take the next queued request, make a new HTTP connection,
		// and send the result back to the game.
		synchronized (queue) {
			// Move the head entry to the end of the queue.
			Object top = queue.firstElement();
			String item = top.toString();
			queue.addElement(top);
			queue.removeElementAt(0);

			int separator = item.indexOf("^");
			if (separator != -1) {
				// Parse request ID.
				try {
					// A malformed ID leaves requestId from the previous request.
					requestId = Integer.parseInt(item.substring(0, separator));
				} catch (NumberFormatException ex) {
				}

				if (separator + 1 < item.length()) {
					// Parse HTTP address.
					url = item.substring(separator + 1);
				}
			}

			// The queue lock is held through the whole network call, so enqueueing waits until it
			// finishes.
			if (url != null) {
				try {
					connection = (HttpConnection)Connector.open(url);

					responseCode = connection.getResponseCode();
					if (responseCode == HttpConnection.HTTP_OK) {
						input = connection.openDataInputStream();
						ByteArrayOutputStream received = new ByteArrayOutputStream();
						byte[] readBuffer = new byte[10];
						int readLength = 0;
						// Read until end-of-stream.
						while ((readLength = input.read(readBuffer, 0, readBuffer.length)) != -1) {
							received.write(readBuffer, 0, readLength);
						}
						// Decoded with the platform default encoding.
						body = new String(received.toByteArray());
						input.close();
					}

					connection.close();
				} catch (Exception ex) {
				} finally {
					try {
						// Clean-up.
						if (input != null) {
							input.close();
						}

						if (connection != null) {
							connection.close();
						}

						// Only remove the request once the server returned a response code.
						if (responseCode != -1) {
							queue.removeElement(top);
						}

						// Called on failure too, with -1 and a null body.
						handler.onServerResponse(responseCode, requestId, body);
					} catch (Exception ex) {
					}

					idle = true;
				}
			} else { // Remove invalid requests.
				queue.removeElement(top);
			}
		}
	}

	public void enqueue(String url, int pendingRequest) {
		// The request is added to the queue from a timer thread.
		if (url != null) {
			// Adding happens on the timer thread, so the caller never waits on the queue lock held
			// during a connection.
			timer.schedule(new EnqueueTask(this, pendingRequest, url), 0L);
		}
	}

	/**
	 * The loop ends after its current sleep or request; cancel drops enqueues not yet run.
	 */
	public void stopWorker() {
		// Signal the worker to stop.
		running = false;
		timer.cancel();
	}
}
