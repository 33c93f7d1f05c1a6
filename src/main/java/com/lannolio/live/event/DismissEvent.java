/*
 * Empty event that GameDialog listens for; when one is posted, the dialog dismisses itself on the
 * main thread.
 */
package com.lannolio.live.event;

public class DismissEvent {
}
