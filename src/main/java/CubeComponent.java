/*
 * Draws and operates a cuboid twisting puzzle in a Swing component. setToSolved builds one list of
 * sticker arrays, turn rotates them in place, and drag (from mouse gestures) or scramble (at
 * random) picks the turns. proj and poly map stickers to screen polygons for both painting and
 * picking, so a press and a release resolve to two sticker references. Settings, counters and the
 * solve timer are static fields of IsoCubeSim, read on each event.
 */
import java.awt.*;
import java.awt.event.*;
import static java.awt.event.KeyEvent.*;
import java.util.*;
import javax.swing.JComponent;

/** The puzzle: stickers {x, y, z, colour} in half-cubie units, faces at plus or minus the size. */
public class CubeComponent extends JComponent {
    static final Color[] COLORS = {Color.RED, new Color(255,128,0), Color.WHITE, Color.YELLOW, Color.GREEN, Color.BLUE};
    public Color labelColor = Color.BLACK;
    public int[] size = {3, 3, 3};
    ArrayList<int[]> stickers;
    double zoom = 1;
    int offX, offY;
    boolean cubePuzzle;
    int[] pressed;

    CubeComponent() {
	setToSolved();
	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		pressed = pick(e.getPoint());
	    }
	    public void mouseReleased(MouseEvent e) {
		int[] p = pick(e.getPoint());
		boolean swap = IsoCubeSim.swapShiftCtrl;
		// A press and release on the same sticker, or off the puzzle, does nothing. Shift asks for
		// a half turn and Ctrl for a whole-puzzle turn, unless swapShiftCtrl trades them.
		if(pressed != null && p != null && p != pressed)
		    drag(pressed, p, swap ? e.isControlDown() : e.isShiftDown(), swap ? e.isShiftDown() : e.isControlDown());
	    }
	});
	addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		int k = e.getKeyCode(), step = e.isControlDown() ? 5 : 1, d = e.getKeyChar() == '+' ? 1 : e.getKeyChar() == '-' ? -1 : 0;
		if(k == VK_SPACE || k == VK_ESCAPE || d != 0)
		    IsoCubeSim.changeSize(Math.max(1, size[0]+d), Math.max(1, size[1]+d), Math.max(1, size[2]+d));
		if(k == VK_SPACE) {
		    scramble(IsoCubeSim.scramble);
		    IsoCubeSim.finishOK = true;
		}
		zoom *= k == VK_PAGE_UP ? 1+.1*step : k == VK_PAGE_DOWN ? 1/(1+.1*step) : 1;
		offX += (k == VK_RIGHT ? 10 : k == VK_LEFT ? -10 : 0)*step;
		offY += (k == VK_DOWN ? 10 : k == VK_UP ? -10 : 0)*step;
		repaint();
	    }
	});
    }
    void setCubePuzzle(boolean b) {
	cubePuzzle = b;
    }
    void setToSolved() {
	stickers = new ArrayList<>();
	for(int a = 0; a < 6; a++) {
	    // Face a lies on axis a/2, positive for even a. Stickers sit at odd offsets, so size 3
	    // gives -2, 0 and 2 along each other axis.
	    int u = (a/2+1)%3, v = (a/2+2)%3;
	    for(int i = 1-size[u]; i < size[u]; i += 2)
		for(int j = 1-size[v]; j < size[v]; j += 2) {
		    int[] p = {0, 0, 0, a};
		    p[a/2] = (1-a%2*2)*size[a/2];
		    p[u] = i;
		    p[v] = j;
		    stickers.add(p);
		}
	}
    }
    int face(int[] p) {
	int a = 0;
	while(Math.abs(p[a]) != size[a])
	    a++;
	return 2*a+(p[a] < 0 ? 1 : 0);
    }
    int layer(int[] p, int a) {
	// Clamps a coordinate into the layer range, so a sticker at 3 on a size-3 axis counts as layer
	// 2.
	return Math.max(1-size[a], Math.min(size[a]-1, p[a]));
    }
    int turn(int ax, int lo, int hi, int q) {
	int u = (ax+1)%3, v = (ax+2)%3;
	// A quarter turn would swap unequal sides, so non-square layers only turn by halves; callers
	// read the count actually used.
	if(size[u] != size[v])
	    q = 2;
	for(int[] p : stickers)
	    for(int k = 0; layer(p, ax) >= lo && layer(p, ax) <= hi && k < q; k++) {
		int t = p[u];
		p[u] = -p[v];
		p[v] = t;
	    }
	return q;
    }
    boolean solved() {
	// Each face adds one pair per colour on it, so exactly six pairs means every face is one
	// colour, even after a whole-puzzle turn.
	Set<Integer> pairs = new HashSet<>();
	for(int[] p : stickers)
	    pairs.add(face(p)*6+p[3]);
	return pairs.size() == 6;
    }
    void drag(int[] a, int[] b, boolean half, boolean whole) {
	int fa = face(a)/2, u = (fa+1)%3, v = (fa+2)%3, s = Math.abs(b[u]-a[u]) > Math.abs(b[v]-a[v]) ? 1 : -1;
	// Example on size 3: a drag on the +z face from (2,2,3) to (-2,2,3) moves mostly along x, so s
	// is 1, da is x, ta is y and c is 2; since 1*3*(-4) is negative, layer 2 turns three quarters.
	int da = s > 0 ? u : v, ta = 3-fa-da, n = size[ta];
	// Whole turns take every layer; multislice takes the layers from c out to the nearer outer
	// side; otherwise only layer c turns.
	int c = layer(a, ta), lo = whole || IsoCubeSim.multislice && c < 0 ? 1-n : c;
	int hi = whole || IsoCubeSim.multislice && c >= 0 ? n-1 : c;
	// A positive quarter turn about ta moves a along da by s*a[fa].
	turn(ta, lo, hi, half ? 2 : s*a[fa]*(b[da]-a[da]) > 0 ? 1 : 3);
	if(!whole) {
	    IsoCubeSim.moveCounter++;
	    if(IsoCubeSim.finishOK)
		IsoCubeSim.solveTimer.start();
	}
	// A solve is only detected while finishOK is set, so an unscrambled or already finished puzzle
	// is not timed again.
	if(IsoCubeSim.finishOK && solved()) {
	    IsoCubeSim.solveTimer.stop();
	    IsoCubeSim.finishOK = false;
	    labelColor = new Color(0,192,0);
	}
	repaint();
    }
    // Types 3 and 4 keep odd middle layers and even outer quarter turns, so the rest can be set back.
    void scramble(int type) {
	Random r = new Random();
	boolean odd = false;
	for(int i = 30*(size[0]+size[1]+size[2]); i > 0; i--) {
	    int a = r.nextInt(3), n = size[a], c = 2*r.nextInt(n)+1-n;
	    if(type < 3 || c != 0)
		odd ^= turn(a, c, c, type == 2 ? 2 : 1+r.nextInt(3)) != 2 && Math.abs(c) == n-1;
	}
	if(odd)
	    turn(0, size[0]-1, size[0]-1, 1);
	for(int[] p : stickers) {
	    int k = 0;
	    // k counts the axes on which the sticker is in an outer layer: 3 for corners, 2 for edges,
	    // 1 for centres. Type 3 keeps only edges and type 4 only centres, resetting the rest to
	    // their face colour.
	    for(int a = 0; a < 3; a++)
		if(Math.abs(layer(p, a)) == size[a]-1)
		    k++;
	    if(type > 2 && k != 5-type)
		p[3] = face(p);
	}
    }
    boolean visible(int[] p) {
	return p[2] == size[2] || !IsoCubeSim.viewFOnly && (p[0] == size[0] || p[1] == size[1]);
    }
    int[] pick(Point pt) {
	for(int[] p : stickers)
	    if(visible(p) && poly(p, 1, 1).contains(pt))
		return p;
	return null;
    }
    Point proj(int[] p) {
	boolean f = IsoCubeSim.viewFOnly;
	double m = Math.max(size[0], Math.max(size[1], size[2])), x = p[0], y = p[1], z = p[2];
	if(cubePuzzle) {
	    x *= m/size[0];
	    y *= m/size[1];
	    z *= m/size[2];
	}
	double s = zoom*Math.min(getWidth(), getHeight())/m/(f ? 2.5 : 4.8);
	// Isometric view: x and z fall 30 degrees from horizontal (0.866 is cos 30) and y points up.
	return new Point((int)(getWidth()/2+offX+s*(f ? x : (x-z)*.866)), (int)(getHeight()/2+offY+s*(f ? -y : (x+z)/2-y)));
    }
    Polygon poly(int[] p, int w, int h) {
	int a = face(p)/2;
	Polygon g = new Polygon();
	for(int i = 0; i < 4; i++) {
	    int[] q = p.clone();
	    // Corners go (-,-), (+,-), (+,+), (-,+) around the face; w and h of 1 cover one sticker,
	    // while a size and 0 give a line across the face.
	    q[(a+1)%3] += (((i+1)&2)-1)*w;
	    q[(a+2)%3] += ((i&2)-1)*h;
	    Point t = proj(q);
	    g.addPoint(t.x, t.y);
	}
	return g;
    }
    protected void paintComponent(Graphics g0) {
	Graphics2D g = (Graphics2D)g0;
	g.setStroke(new BasicStroke(IsoCubeSim.thickLines ? 3 : 1));
	for(int[] p : stickers)
	    if(visible(p)) {
		Polygon s = poly(p, 1, 1);
		g.setColor(COLORS[p[3]]);
		g.fill(s);
		g.setColor(Color.BLACK);
		if(!IsoCubeSim.noLines)
		    g.draw(s);
	    }
	g.setColor(Color.MAGENTA);
	for(int a = IsoCubeSim.viewFOnly ? 2 : 0; IsoCubeSim.guideLines && a < 3; a++) {
	    int[] c = new int[3];
	    c[a] = size[a];
	    g.draw(poly(c, size[(a+1)%3], 0));
	    g.draw(poly(c, 0, size[(a+2)%3]));
	}
	g.setColor(labelColor);
	g.drawString("Moves: "+IsoCubeSim.moveCounter+"   Time: "+(IsoCubeSim.extraTime+IsoCubeSim.solveTimer.getTime())/1000.0, 10, 20);
    }
}
