/*
 * Declares an empty class with no fields, methods or handlers.
 */
package com.dravelor.intrfnull0.events;

public class MobSpawnHandler {
}
