/*
 * A top-level Kotlin shortcut that sends obj under the code what through the queue.
 */
package app.messaging

import app.events.EventQueue

fun sendMessage(queue: EventQueue, what: Int, obj: Any?) = queue.send(what, obj)
