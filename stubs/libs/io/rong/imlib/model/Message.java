/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): a sent or received message. */
package io.rong.imlib.model;

public class Message {
}
