package cn.com.elrotor.mobile.xhnnews.aichat.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 一条对话消息。type：0、1、4为Markdown文本，2为新闻列表JSON，3为活动列表JSON；
 * 也是流式回答每一段的数据，字段由StateAdapter读成Compose状态
 */
class AiChatMessageViewModel {
    // 用户自己发的消息
    var isMine = false

    @JsonAdapter(StateAdapter::class, nullSafe = false)
    val type: MutableState<String> = mutableStateOf("0")

    @JsonAdapter(StateAdapter::class, nullSafe = false)
    val answer: MutableState<String> = mutableStateOf("")

    @JsonAdapter(StateAdapter::class, nullSafe = false)
    val desc: MutableState<String?> = mutableStateOf(null)

    @JsonAdapter(StateAdapter::class, nullSafe = false)
    val note: MutableState<String?> = mutableStateOf(null)

    @JsonAdapter(StateAdapter::class, nullSafe = false)
    val skipMoreUrl: MutableState<String?> = mutableStateOf(null)

    @JsonAdapter(StateAdapter::class, nullSafe = false)
    val answerTitle: MutableState<String?> = mutableStateOf(null)

    class StateAdapter : TypeAdapter<MutableState<String?>>() {
        override fun write(out: JsonWriter, value: MutableState<String?>?) {
            out.value(value?.value)
        }

        override fun read(reader: JsonReader): MutableState<String?> {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return mutableStateOf("")
            }
            return mutableStateOf(reader.nextString())
        }
    }
}
