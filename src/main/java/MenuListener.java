/*
 * Routes menu commands, matched by their exact text, to changes on the shared CubeComponent and on
 * static state held in IsoCubeSim. Checkbox items copy their checked state into a static flag and
 * most then repaint. A few commands also persist settings through saveSettings. Resizing the cube
 * or switching scramble mode clears the move counter, extra time and finish flag. A command whose
 * text matches no branch does nothing.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;

public class MenuListener implements ActionListener {
    /**
     * Shared view that checkbox and scramble branches update and repaint; it also parents the
     * Controls and About dialogs.
     */
    public CubeComponent component;

    public MenuListener(CubeComponent c) {
	component = c;
    }
    public void actionPerformed(ActionEvent ae) {
	// Matching uses exact string equality, so a menu item whose label differs by any character
	// reaches no branch and is ignored.
	String cmd = ae.getActionCommand();
	if(cmd.equals("Save Solve")) {
	    IsoCubeSim.saveSolve(true);
	} else if(cmd.equals("Load Solve")) {
	    IsoCubeSim.loadSolve(true);
	} else if(cmd.equals("Exit")) {
	    System.exit(0);
	} else if(cmd.equals("Set Keys")) {
	} else if(cmd.equals("Cubical Puzzle")) {
	    // The cast assumes the event came from a JCheckBoxMenuItem; any other source throws
	    // ClassCastException, which nothing here catches.
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    component.setCubePuzzle(b);
	    jcbmi.setState(b);
	    component.repaint();
	} else if(cmd.equals("Thick Lines")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    IsoCubeSim.thickLines = b;
	    jcbmi.setState(b);
	    component.repaint();
	} else if(cmd.equals("No Lines")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    IsoCubeSim.noLines = b;
	    jcbmi.setState(b);
	    component.repaint();
	} else if(cmd.equals("Center Guide (g)")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    IsoCubeSim.guideLines = b;
	    jcbmi.setState(b);
	    component.repaint();
	} else if(cmd.equals("Swap Shift and Ctrl")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    IsoCubeSim.swapShiftCtrl = b;
	    jcbmi.setState(b);
	    // Of the checkbox options, only this one and Fewer Timer Updates call saveSettings.
	    IsoCubeSim.saveSettings();
	} else if(cmd.equals("Multislice (Caps Lock)")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    // Multislice is neither saved nor followed by a repaint.
	    IsoCubeSim.multislice = b;
	    jcbmi.setState(b);
	} else if(cmd.equals("Fewer Timer Updates")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    // The flag is inverted: a checked item means fewer updates, so realtimeTimer becomes
	    // false.
	    IsoCubeSim.realtimeTimer = !b;
	    jcbmi.setState(b);
	    IsoCubeSim.saveSettings();
	} else if(cmd.equals("View F Only (1)")) {
	    JCheckBoxMenuItem jcbmi = (JCheckBoxMenuItem)ae.getSource();
	    boolean b = jcbmi.getState();
	    IsoCubeSim.viewFOnly = b;
	    jcbmi.setState(b);
	    component.repaint();
	} else if(cmd.equals("Change Cube Size")) {
	    try {
		// If the dialog is cancelled, str is null and split throws NullPointerException, which the
		// catch below prints to standard output, so nothing changes.
		String str = JOptionPane.showInputDialog(IsoCubeSim.frame, "Enter in the new cube size (e.g. 2x3x3):", "Change Cube Size", JOptionPane.PLAIN_MESSAGE);
		// For example, "2x3x3" splits to three parts for changeSize(2,3,3), and "4" gives one part
		// for changeSize(4,4,4).
		String[] arr = str.split("x",0);
		if(arr.length == 1) {
		    int val = Integer.parseInt(arr[0]);
		    IsoCubeSim.changeSize(val, val, val);
		    IsoCubeSim.finishOK = false;
		    IsoCubeSim.moveCounter = 0;
		    IsoCubeSim.extraTime = 0L;
		} else if(arr.length == 3) {
		    IsoCubeSim.changeSize(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
		    IsoCubeSim.finishOK = false;
		    IsoCubeSim.moveCounter = 0;
		    IsoCubeSim.extraTime = 0L;
		}
		component.repaint();
	    } catch(Exception e) {
		System.out.println("ERROR: "+e);
	    }
	} else if(cmd.equals("Normal Scramble")) {
	    // The puzzle is reset only when the mode actually changes; choosing the mode already in
	    // use just saves settings again.
	    if(IsoCubeSim.scramble != 1) {
		IsoCubeSim.finishOK = false;
		IsoCubeSim.moveCounter = 0;
		IsoCubeSim.extraTime = 0L;
		// A label drawn in exactly this green is set back to black; any other colour is kept.
		if(component.labelColor.equals(new Color(0,192,0)))
		    component.labelColor = Color.BLACK;
		// The timer is stopped before it is reset, and the cube is set to solved only after both.
		IsoCubeSim.solveTimer.stop();
		IsoCubeSim.solveTimer.reset();
		component.setToSolved();
		component.repaint();
	    }
	    IsoCubeSim.scramble = 1;
	    IsoCubeSim.saveSettings();
	} else if(cmd.equals("Half Turn Scramble")) {
	    if(IsoCubeSim.scramble != 2) {
		IsoCubeSim.finishOK = false;
		IsoCubeSim.moveCounter = 0;
		IsoCubeSim.extraTime = 0L;
		if(component.labelColor.equals(new Color(0,192,0)))
		    component.labelColor = Color.BLACK;
		IsoCubeSim.solveTimer.stop();
		IsoCubeSim.solveTimer.reset();
		component.setToSolved();
		component.repaint();
	    }
	    IsoCubeSim.scramble = 2;
	    IsoCubeSim.saveSettings();
	} else if(cmd.equals("Edges Only Scramble")) {
	    if(IsoCubeSim.scramble != 3) {
		IsoCubeSim.finishOK = false;
		IsoCubeSim.moveCounter = 0;
		IsoCubeSim.extraTime = 0L;
		if(component.labelColor.equals(new Color(0,192,0)))
		    component.labelColor = Color.BLACK;
		IsoCubeSim.solveTimer.stop();
		IsoCubeSim.solveTimer.reset();
		component.setToSolved();
		component.repaint();
	    }
	    IsoCubeSim.scramble = 3;
	    IsoCubeSim.saveSettings();
	} else if(cmd.equals("Centers Only Scramble")) {
	    if(IsoCubeSim.scramble != 4) {
		IsoCubeSim.finishOK = false;
		IsoCubeSim.moveCounter = 0;
		IsoCubeSim.extraTime = 0L;
		if(component.labelColor.equals(new Color(0,192,0)))
		    component.labelColor = Color.BLACK;
		IsoCubeSim.solveTimer.stop();
		IsoCubeSim.solveTimer.reset();
		component.setToSolved();
		component.repaint();
	    }
	    IsoCubeSim.scramble = 4;
	    IsoCubeSim.saveSettings();
	} else if(cmd.equals("Controls")) {
	    // The key list is fixed text, so it still says Shift and Ctrl even when Swap Shift and
	    // Ctrl is on.
	    JOptionPane.showMessageDialog(component.getParent(), "Scramble cube: Space\nRestore cube: Escape\n\nHalf turn: Shift\nCube rotation: Ctrl\n\nIncrease cube size: +\nDecrease cube size: -\n\nZoom In/Out: PgUp/PgDn\nZoom In/Out faster: Ctrl + PgUp/PgDn\nScroll around: arrow keys\nScroll around faster: Ctrl + arrow keys\n\nToggle multislice: Caps Lock\nToggle center guide: g\nToggle view: 1\nSave: Ctrl+S\nLoad: Ctrl+L", "IsoCubeSim Controls", JOptionPane.INFORMATION_MESSAGE);
	} else if(cmd.equals("About")) {
	    JOptionPane.showMessageDialog(component.getParent(), "IsoCubeSim version 2.4 is copyright Jane Doe (cubemaker), 2006-2020.", "About IsoCubeSim", JOptionPane.INFORMATION_MESSAGE);
	}  
    }
}
