/*
 * Empty public class in the event2 package with no members or behavior.
 */
package com.lannolio.live.event2;

public class Placeholder {
}
