/*
 * Keeps two global hooks that let callers replace or wrap schedulers. createScheduler builds a
 * scheduler from a Callable: with no initHandler it calls the Callable itself, and otherwise it
 * hands the Callable to initHandler. wrapScheduler passes an existing scheduler through handler,
 * or returns it unchanged when no handler is set. Throwables raised by hooks or Callables are
 * passed to ExceptionHelper.propagate, and its result is thrown.
 */
package app.scheduler.hooks;

import app.functions.Function;
import app.scheduler.Scheduler;
import app.util.ExceptionHelper;

import java.util.concurrent.Callable;

/**
 * Plugin hooks used to customize how schedulers are created or wrapped.
 */
public abstract class SchedulerPlugins {

    // Customize the creation of all built-in Schedulers.
    public static volatile Function
            initHandler;
    // Customize the created instances of all Schedulers.
    public static volatile Function handler;

    public static Object apply(Function function, Object param) {
        try {
            return function.apply(param);
        } catch (Throwable e) {
            throw ExceptionHelper.propagate(e);
        }
    }

    public static  Scheduler applyWithHandler(Function handler, Callable scheduler) {
        // The handler receives the Callable itself, not a built scheduler, so it chooses whether
        // to call it; a null result is rejected.
        Scheduler result = (Scheduler) apply(handler, scheduler);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static  Scheduler callScheduler(Callable scheduler) {
        try {
            Scheduler result = (Scheduler) scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable e) {
            throw ExceptionHelper.propagate(e);
        }
    }

    public static  Scheduler createScheduler(Callable defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        // The volatile field is read once into a local, so the null check and the call use the
        // same hook even if it is reassigned concurrently.
        Function
                f = initHandler;
        if (f == null) {
            return callScheduler(defaultScheduler);
        }
        return applyWithHandler(f, defaultScheduler);
    }

    static public Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function f = handler;
        if (f == null) {
            return scheduler;
        }
        // The hook's return value replaces the scheduler; a non-Scheduler result fails the cast
        // with ClassCastException.
        return (Scheduler) apply(f, scheduler);
    }
}
