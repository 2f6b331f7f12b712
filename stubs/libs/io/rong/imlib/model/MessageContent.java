/* Stand-in for the RongCloud IMLib 2.x SDK (not the real library): the body of a message. */
package io.rong.imlib.model;

public abstract class MessageContent {
}
