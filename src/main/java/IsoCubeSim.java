/*
 * Starts the application and keeps its shared state in static fields that the component reads
 * directly. main loads settings, builds the menu bar from compact strings, shows the frame and
 * runs a repaint ticker. changeSize resets the puzzle and its counters, and saveSolve and
 * loadSolve write and read the whole state in one whitespace-separated text format.
 */
import java.io.*;
import java.util.Scanner;
import javax.swing.*;

public class IsoCubeSim {
    static JFrame frame;
    static CubeComponent component;
    static SolveTimer solveTimer = new SolveTimer();
    static boolean thickLines, noLines, guideLines, swapShiftCtrl, multislice, realtimeTimer = true, viewFOnly, finishOK;
    static int moveCounter, scramble = 1;
    static long extraTime;
    static File settingsFile = new File("settings.txt"), solveFile = new File("solve.txt").getAbsoluteFile();

    public static void main(String[] args) {
	// The settings line is swap flag, realtime flag, scramble type. Any failure keeps the
	// defaults; scramble is parsed first, so a bad number also skips both flags.
	try(Scanner s = new Scanner(settingsFile)) {
	    String[] a = s.nextLine().split(" ");
	    scramble = Integer.parseInt(a[2]);
	    swapShiftCtrl = a[0].equals("true");
	    realtimeTimer = a[1].equals("true");
	} catch(Exception e) {
	}
	component = new CubeComponent();
	MenuListener listener = new MenuListener(component);
	JMenuBar bar = new JMenuBar();
	ButtonGroup group = new ButtonGroup();
	// Options has check boxes after its first item, Scramble radio items.
	String[] menus = {"File,Save Solve=ctrl S,Load Solve=ctrl L,Exit",
	    "Options,Change Cube Size,Cubical Puzzle,Thick Lines,No Lines,Center Guide (g)=G,View F Only (1)=1,Multislice (Caps Lock)=CAPS_LOCK,Swap Shift and Ctrl,Fewer Timer Updates",
	    "Scramble,Normal Scramble,Half Turn Scramble,Edges Only Scramble,Centers Only Scramble", "Help,Controls,About"};
	// Each menu string is a title followed by items, each item optionally carrying = and a
	// KeyStroke accelerator.
	for(int j = 0; j < 4; j++) {
	    String[] items = menus[j].split(",");
	    JMenu m = bar.add(new JMenu(items[0]));
	    for(int i = 1; i < items.length; i++) {
		String[] t = items[i].split("=");
		// Scramble radio items are selected when their position equals scramble, so types run 1 to
		// 4. Option check boxes start unchecked except Swap Shift and Ctrl and Fewer Timer
		// Updates, which mirror the loaded settings.
		JMenuItem item = j == 2 ? new JRadioButtonMenuItem(t[0], scramble == i) : j == 1 && i > 1 ? new JCheckBoxMenuItem(t[0], i == 8 ? swapShiftCtrl : i == 9 && !realtimeTimer) : new JMenuItem(t[0]);
		if(j == 2)
		    group.add(item);
		if(t.length > 1)
		    item.setAccelerator(KeyStroke.getKeyStroke(t[1]));
		m.add(item).addActionListener(listener);
	    }
	}
	frame = new JFrame("IsoCubeSim");
	frame.setJMenuBar(bar);
	frame.add(component);
	frame.setSize(600, 600);
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setVisible(true);
	component.requestFocusInWindow();
	// The delay is reread each tick: 50 ms normally, one second with fewer updates; it repaints
	// only while a solve is timed.
	new Timer(50, e -> {
	    ((Timer)e.getSource()).setDelay(realtimeTimer ? 50 : 1000);
	    if(solveTimer.running)
		component.repaint();
	}).start();
    }
    static void changeSize(int x, int y, int z) {
	component.size = new int[] {x, y, z};
	component.setToSolved();
	component.labelColor = java.awt.Color.BLACK;
	finishOK = false;
	moveCounter = 0;
	extraTime = 0;
	solveTimer.stop();
	solveTimer.reset();
    }
    static void saveSettings() {
	try(PrintWriter w = new PrintWriter(settingsFile)) {
	    w.println(swapShiftCtrl+" "+realtimeTimer+" "+scramble);
	} catch(Exception e) {
	    System.out.println("ERROR: "+e);
	}
    }
    static boolean choose(boolean save) {
	JFileChooser fc = new JFileChooser();
	fc.setSelectedFile(solveFile);
	if((save ? fc.showSaveDialog(frame) : fc.showOpenDialog(frame)) != JFileChooser.APPROVE_OPTION)
	    return false;
	solveFile = fc.getSelectedFile();
	return true;
    }
    static void saveSolve(boolean ask) {
	if(ask && !choose(true))
	    return;
	try(PrintWriter w = new PrintWriter(solveFile)) {
	    for(int v : component.size)
		w.print(v+" ");
	    // Format: three sizes, moves, total milliseconds, finishOK, then four numbers per sticker.
	    w.println(moveCounter+" "+(extraTime+solveTimer.getTime())+" "+finishOK);
	    for(int[] p : component.stickers)
		for(int v : p)
		    w.print(v+" ");
	} catch(Exception e) {
	    System.out.println("ERROR: "+e);
	}
    }
    static void loadSolve(boolean ask) {
	if(ask && !choose(false))
	    return;
	try(Scanner s = new Scanner(solveFile)) {
	    // changeSize rebuilds a sticker list of the saved length in the same order, which the loop
	    // then overwrites value by value; the saved time becomes extraTime on a reset timer.
	    changeSize(s.nextInt(), s.nextInt(), s.nextInt());
	    moveCounter = s.nextInt();
	    extraTime = s.nextLong();
	    finishOK = s.nextBoolean();
	    for(int[] p : component.stickers)
		for(int i = 0; i < 4; i++)
		    p[i] = s.nextInt();
	} catch(Exception e) {
	    System.out.println("ERROR: "+e);
	}
	component.repaint();
    }
}
