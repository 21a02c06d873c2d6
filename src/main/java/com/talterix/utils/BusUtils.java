/*
 * Provides one shared RxBus event bus: the first call fetches it from RxBus.get() and later calls
 * return the cached static reference.
 */
package com.talterix.utils;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

public class BusUtils {

    private static Bus rxBus;
    private BusUtils() {
    }

    public static Bus getInstance() {
        if (rxBus == null) {
            synchronized (RxBus.class) {
              rxBus=RxBus.get();
            }
        }
        return rxBus;
    }
}
