/*
 * Tests drive the component through its real listeners and projection, using IsoCubeSim's static
 * state, which the class extends to reach. Each instance makes a new component, installs it as the
 * shared one and points both files at one test file.
 */
import static org.junit.Assert.*;
import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.util.Arrays;
import org.junit.*;

public class IsoCubeSimTest extends IsoCubeSim {
    CubeComponent c = component = new CubeComponent();

    {
	settingsFile = solveFile = new File("target/test.txt");
	// A fixed size gives proj and pick real screen points without a shown frame.
	c.setSize(600, 600);
    }

    void key(int code) {
	c.getKeyListeners()[0].keyPressed(new KeyEvent(c, 0, 0, 0, code, ' '));
    }
    /**
     * Takes two x, y, z points, projects them, and sends a press at the first and a release at the
     * second.
     */
    void drag(int... p) {
	for(int i = 0; i < 6; i += 3) {
	    Point t = c.proj(Arrays.copyOfRange(p, i, i+3));
	    c.dispatchEvent(new MouseEvent(c, i == 0 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED, 0, 0, t.x, t.y, 1, false));
	}
    }
    String state() {
	return Arrays.toString(c.size)+moveCounter+extraTime+finishOK+Arrays.deepToString(c.stickers.toArray());
    }

    @Test
    public void menuSettingsLastAcrossARestart() {
	new MenuListener(c).actionPerformed(new ActionEvent(c, 0, "Half Turn Scramble"));
	// With scramble put back to 1, only main rereading the settings can make it 2; a missing
	// display is tolerated.
	scramble = 1;
	try {
	    main(null);
	} catch(HeadlessException e) {
	}
	assertEquals(2, scramble);
    }
    @Test
    public void aDragAndItsReverseFinishTheSolve() {
	finishOK = true;
	drag(2, 2, 3, -2, 2, 3);
	// After the first drag, the +x sticker at y 2, z 0 shows colour 5, which was the -z face's.
	assertEquals(5, c.pick(c.proj(new int[] {3, 2, 0}))[3]);
	drag(-2, 2, 3, 2, 2, 3);
	assertTrue(moveCounter == 2 && c.labelColor.equals(new Color(0,192,0)) && !solveTimer.running);
    }
    @Test
    public void spaceScramblesAndEscapeRestores() {
	key(KeyEvent.VK_SPACE);
	assertTrue(finishOK && !c.solved());
	key(KeyEvent.VK_ESCAPE);
	assertTrue(!finishOK && c.solved());
    }
    @Test
    public void edgesAndCentersOnlyMixOnlyTheirPieces() {
	changeSize(5, 5, 5);
	for(scramble = 4; scramble > 2; scramble--) {
	    key(KeyEvent.VK_SPACE);
	    assertFalse(c.solved());
	    for(int[] p : c.stickers)
		if(p[3] != c.face(p))
		    assertEquals(scramble-2, Arrays.stream(p, 0, 3).filter(v -> Math.abs(v) < 4).count());
	}
    }
    @Test
    public void loadRestoresASavedSolve() {
	key(KeyEvent.VK_SPACE);
	extraTime = 5000;
	saveSolve(false);
	String saved = state();
	changeSize(2, 3, 3);
	loadSolve(false);
	assertEquals(saved, state());
    }
}
