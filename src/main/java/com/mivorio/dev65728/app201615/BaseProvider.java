package com.mivorio.dev65728.app201615;

/**
 * Base type of the providers.
 */
public interface BaseProvider {
}
