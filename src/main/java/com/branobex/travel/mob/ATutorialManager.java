/*
 * Keeps a persisted shown flag for each tutorial key in the tutorial SharedPreferences. The
 * constructor asks the subclass for its keys and stores false for each one not yet present,
 * leaving earlier flags untouched. showTuorial runs a tutorial callback only while its flag is
 * false, while forceShowTuorial runs it regardless; both share one private path that then updates
 * the flag.
 */
package com.branobex.travel.mob;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ATutorialManager<A extends AMApplication> {
	public static final String TAG = ATutorialManager.class.getSimpleName();

	protected A imContext;

	private SharedPreferences tutorailPref;

	public ATutorialManager(A imContext) {
		this.imContext = imContext;
		tutorailPref = imContext.getSharedPrefManager().getTutorialPref();
		// Runs from the base constructor, so the subclass addTutorial executes before the
		// subclass's own field initializers and constructor body.
		initManager();
	}

	private void initManager() {
		List<String> tutorialList = new ArrayList<String>();
		addTutorial(tutorialList);

		Map<String, ?> allTutorialMap = tutorailPref.getAll();

		SharedPreferences.Editor editor = tutorailPref.edit();
		for (String key : tutorialList) {
			if (!allTutorialMap.containsKey(key)) {
				editor.putBoolean(key, false);
			}
		}
		editor.commit();
	}

	/**
	 * @param tutorialList
	 */
	protected abstract void addTutorial(List<String> tutorialList);

	/**
	 * @param tuorialMark
	 * @param tutorial
	 * @return
	 */
	public boolean showTuorial(String tuorialMark, ITutorial tutorial) {
		return showTuorial(tuorialMark, false, tutorial);
	}

	public void forceShowTuorial(String tuorialMark,
								 ITutorial tutorial) {
		showTuorial(tuorialMark, true, tutorial);
	}

	/**
	 * @param tuorialMark
	 * @param force
	 * @param tutorial
	 * @return
	 */
	private boolean showTuorial(String tuorialMark, boolean force,
								ITutorial tutorial) {
		boolean show = false;

		boolean error = false;
		try {
			if (force) {
				show = tutorial.performTutorial(tuorialMark);
			} else {
				// A key that was never registered also reads as false here, so its tutorial is
				// still shown.
				if (!tutorailPref.getBoolean(tuorialMark, false)) {
					show = tutorial.performTutorial(tuorialMark);
				}
			}
		} catch (Exception e) {
			error = true;
			e.printStackTrace();
		} finally {
			// A callback that throws is marked as shown and is not offered again; one that returns
			// false leaves the flag as it was, so it is offered next time.
			if (show || error) {
				tutorailPref.edit().putBoolean(tuorialMark, true).commit();
			}
		}

		return show;
	}

	public static interface ITutorial {
		boolean performTutorial(String tuorialMark);
	}
}
