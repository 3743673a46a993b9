/**
 * Millisecond stopwatch: start keeps the earlier start while running, and stop banks the running
 * span into elapsed.
 */
public class SolveTimer {
    long start, elapsed;
    boolean running;

    void start() {
	if(!running)
	    start = System.currentTimeMillis();
	running = true;
    }
    void stop() {
	elapsed = getTime();
	running = false;
    }
    void reset() {
	elapsed = 0;
	start = System.currentTimeMillis();
    }
    long getTime() {
	return elapsed+(running ? System.currentTimeMillis()-start : 0);
    }
}
