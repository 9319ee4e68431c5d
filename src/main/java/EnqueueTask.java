/*
 * Timer task that adds one "slot^address" entry to its owner's queue and clears the idle flag,
 * holding the queue's lock so the worker never sees a half-finished update.
 */
import java.util.TimerTask;

class EnqueueTask extends TimerTask {
   final HttpWorker owner;
   private final int slot;
   private final String address;

   EnqueueTask(HttpWorker owner, int slot, String address) {
      this.owner = owner;
      this.slot = slot;
      this.address = address;
   }

   public void run() {
      synchronized(this.owner.queue) {
         this.owner.queue.addElement(new StringBuffer(String.valueOf(this.slot)).append("^").append(this.address).toString());
         this.owner.idle = false;
      }
   }
}
