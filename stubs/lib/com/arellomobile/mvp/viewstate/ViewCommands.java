// Stand-in for Moxy 1.x (com.arellomobile.mvp): the queue of commands a view state keeps, changed
// by each command's strategy, and replayed to a view that attaches.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.*;

public class ViewCommands<View extends MvpView> {
    private static final Map<Class<? extends StateStrategy>, StateStrategy> STRATEGIES = new HashMap<>();

    private final List<ViewCommand<View>> state = new ArrayList<>();

    public void beforeApply(ViewCommand<View> viewCommand) {
        strategyOf(viewCommand).beforeApply(state, viewCommand);
    }

    public void afterApply(ViewCommand<View> viewCommand) {
        strategyOf(viewCommand).afterApply(state, viewCommand);
    }

    /** A copy of the queued commands, oldest first. */
    public List<ViewCommand<View>> getCurrentState() {
        return new ArrayList<>(state);
    }

    /** Applies the queued commands that are not in {@code skip} to {@code view}, in order. */
    public void reapply(View view, Set<ViewCommand<View>> skip) {
        for (ViewCommand<View> command : getCurrentState()) {
            // A command may have left the queue while an earlier one was being applied.
            if (!containsSame(command) || (skip != null && skip.contains(command))) continue;
            command.apply(view);
            afterApply(command);
        }
    }

    private boolean containsSame(ViewCommand<View> command) {
        for (ViewCommand<View> queued : state) if (queued == command) return true;
        return false;
    }

    private static StateStrategy strategyOf(ViewCommand<?> command) {
        Class<? extends StateStrategy> type = command.getStrategyType();
        if (type == null) throw new IllegalArgumentException("No strategy for view command " + command);
        synchronized (STRATEGIES) {
            StateStrategy strategy = STRATEGIES.get(type);
            if (strategy == null) {
                try {
                    STRATEGIES.put(type, strategy = type.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot create strategy " + type.getName(), e);
                }
            }
            return strategy;
        }
    }
}
