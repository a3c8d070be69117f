package com.mivorio.dev65728.app201615;

/**
 * Adds nothing to BaseProvider; it only serves as a distinct type.
 */
public interface ClassNamesProvider extends BaseProvider {

}
