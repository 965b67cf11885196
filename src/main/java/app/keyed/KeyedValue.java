package app.keyed;

import base.BaseValue;

import annotation.Nullity;

/**
 * 帶key的值
 *
 * @param <K> key泛型
 * @param <T> 數據泛型
 */
public abstract class KeyedValue<K, T> extends BaseValue<T> {

    final K key;

    protected KeyedValue(@Nullity K key) {
        this.key = key;
    }

    /**
     * 獲取key
     *
     * @return key
     */
    @Nullity
    public K getKey() {
        return key;
    }

}
