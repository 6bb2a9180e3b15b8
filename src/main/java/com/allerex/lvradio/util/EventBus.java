package com.allerex.lvradio.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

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
  private static final PublishSubject<Object> publisher;
  /**
   * The constructor is private, so this is the only EventBus.
   */
  public static final EventBus instance;

  public final <T> Observable<T> eventsOfType(Class<T> eventType) {
    return publisher.ofType(eventType);
  }

  public final void post(Object event) {
    publisher.onNext(event);
  }

  private EventBus() {
  }

  static {
    // Created once, when the class loads, before any post or subscription.
    publisher = PublishSubject.create();
    instance = new EventBus();
  }
}
