package com.client.ytkorean.netschool.event;

/**
 * Asks the net school's main screen to show one of its pages: 0 my courses, 1 the 1-on-1
 * booking, 2 the course centre. The flags say where my courses opens: at its lessons (study) or
 * scrolled to the contracts.
 */
public class SwitchFragmentEvent {
    public int index;
    public boolean study;
    public boolean contracts;

    public SwitchFragmentEvent(int index) {
        this(index, false, false);
    }

    public SwitchFragmentEvent(int index, boolean study) {
        this(index, study, false);
    }

    public SwitchFragmentEvent(int index, boolean study, boolean contracts) {
        this.index = index;
        this.study = study;
        this.contracts = contracts;
    }
}
