/*
 * IOException that keeps the ErrorCode of a reset stream and also puts it in its message.
 */
package app.layout

import java.io.IOException

class StreamResetException : IOException {
	@JvmField
	val stream: ErrorCode

	constructor(stream: ErrorCode) : super("stream was reset: $stream") {
		this.stream = stream
	}
}
