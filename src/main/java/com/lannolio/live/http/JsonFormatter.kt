/*
 * Rewrites JSON text one character at a time, adding a newline and indentation after opening
 * brackets and commas, and a newline before closing brackets. For example, {"a":1,"b":[2]} becomes
 * { / "a":1, / "b":[ / 2 / ] / }, with each line indented by nesting depth.
 */
package com.lannolio.live.http

/**
 * Pretty-prints a JSON string, putting each element on its own line with tab indentation.
 */
object JsonFormatter {
    @JvmStatic
    fun format(json: String?): String {
        // A null or empty input returns an empty string instead of failing.
        if (json == null || "" == json) {
            return ""
        }
        val sb = StringBuilder()
        // Only the previous character is remembered, which is enough to check for an escaping
        // backslash before a comma.
        var last: Char = 0.toChar()
        var current: Char = 0.toChar()
        var indent = 0
        var i = 0
        val length = json.length
        while (i < length) {
            last = current
            current = json[i]
            when (current) {
                '{', '[' -> {
                    sb.append(current)
                    sb.append('\n')
                    indent++
                    appendIndent(sb, indent)
                }
                '}', ']' -> {
                    sb.append('\n')
                    // The depth is lowered before indenting, so the closing bracket lines up with
                    // the line that opened it.
                    indent--
                    appendIndent(sb, indent)
                    sb.append(current)
                }
                ',' -> {
                    sb.append(current)
                    // A comma directly after a backslash is kept inline, with no line break.
                    if (last != '\\') {
                        sb.append('\n')
                        appendIndent(sb, indent)
                    }
                }
                else -> sb.append(current)
            }
            i++
        }
        return sb.toString()
    }

    private fun appendIndent(sb: StringBuilder, indent: Int) {
        for (i in 0 until indent) {
            sb.append('\t')
        }
    }
}
