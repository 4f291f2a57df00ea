/*
 * Wraps one target's registration with the default EventBus. The registered flag turns repeated
 * register or unregister calls into no-ops, so each takes effect once per cycle.
 */
package cn.pelmelix.activity.base;

import org.greenrobot.eventbus.EventBus;

public class EventBusRegistrar {
	private Object target;
	private boolean registered;

	private EventBusRegistrar(Object target) {
		this.target = target;
	}

	public static EventBusRegistrar create(Object target) {
		return new EventBusRegistrar(target);
	}

	public void register() {
		if (!registered) {
			EventBus.getDefault().register(target);
			registered = true;
		}
	}

	public void unregister() {
		if (registered) {
			EventBus.getDefault().unregister(target);
			registered = false;
		}
	}
}
