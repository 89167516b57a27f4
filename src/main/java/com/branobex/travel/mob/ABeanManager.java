package com.branobex.travel.mob;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one lazily created instance per class. Subclasses say how each class is built in
 * createBean; getBean builds it on first use and hands back the same instance afterwards.
 */
public abstract class ABeanManager {

    protected AMApplication imContext;

    private final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    public ABeanManager(AMApplication imContext) {
        this.imContext = imContext;
    }

    /**
     * Builds a new instance of clazz, or returns null when this manager does not know the class.
     */
    protected abstract <T> T createBean(Class<T> clazz, String mark);

    /**
     * Not synchronized as a whole, so creation may recurse through other getBean calls (a bean
     * built from other beans). A null result is not cached and is tried again next time.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        T bean = (T) beanMap.get(clazz);
        if (bean == null) {
            bean = createBean(clazz, clazz.getName());
            if (bean != null) {
                beanMap.put(clazz, bean);
            }
        }
        return bean;
    }
}
