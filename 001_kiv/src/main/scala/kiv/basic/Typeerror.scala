/*
 * An exception whose message is its list of messages joined by newlines.
 */
package kiv.basic

class Typeerror(val msgs: List[String]) extends Exception(msgs.mkString("\n"))
