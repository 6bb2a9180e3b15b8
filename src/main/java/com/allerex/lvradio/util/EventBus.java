package com.allerex.lvradio.util;

/**
 * [publisher] is a [Subject] which can act as both an [Observer] and also an [Observable]. For the
 * outside world, we only want to expose the ability to send events to the [publisher] and create
 * [Observable]s from then [publisher], but we don't want something anywhere else to be able to
 * emit events to the stream via [onNext].
 */
public final class EventBus {
  /**
   * Static, so every caller shares the same stream whichever reference to the bus it holds.
   */
  private static final g.a.i.a<Object> publisher;
  /**
   * The constructor is private, so this is the only EventBus.
   */
  public static final EventBus instance;

  public final <T> g.a.a<T> eventsOfType(Class<T> eventType) {
    g.a.a events = publisher.i(eventType);
    return events;
  }

  public final void post(Object event) {
    publisher.e(event);
  }

  private EventBus() {
  }

  static {
    EventBus eventBus = new EventBus();
    // Created once, when the class loads, before any post or subscription.
    g.a.i.a<Object> subject = g.a.i.a.n();
    publisher = subject;
    instance = eventBus;
  }
}
