// Stand-in for Moxy 1.x (com.arellomobile.mvp): keeps only the last command of a tag (commands of
// different methods sharing a tag, such as both setTitle overloads, replace each other).
package com.arellomobile.mvp.viewstate.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Iterator;
import java.util.List;

public class AddToEndSingleStrategy implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand) {
        String tag = incomingCommand.getTag();
        for (Iterator<ViewCommand<View>> it = currentState.iterator(); it.hasNext(); ) {
            String queued = it.next().getTag();
            // Matches by tag; Moxy's own strategy matches commands by class.
            if (queued == null ? tag == null : queued.equals(tag)) it.remove();
        }
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand) {}
}
