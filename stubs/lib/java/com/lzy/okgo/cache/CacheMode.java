package com.lzy.okgo.cache;

/** Stands in for OkGo's cache modes: the app asks for none but NO_CACHE. */
public enum CacheMode {
    NO_CACHE
}
