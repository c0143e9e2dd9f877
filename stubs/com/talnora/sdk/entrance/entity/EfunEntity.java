package com.talnora.sdk.entrance.entity;

import java.util.Arrays;

/** Stand-in for the publisher's SDK (not served by any registry): what the entities share: the values handed
 * in, in their order, which the SDK logs, and the callback through which the SDK's screen
 * answers. A run or a test answers in that screen's place through getCallback().
 */
public abstract class EfunEntity<C> {
    private final C callback;
    private final Object[] values;

    protected EfunEntity(C callback, Object... values) {
        this.callback = callback;
        this.values = values;
    }

    public C getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(values);
    }
}
