/*
 * Binds an XMLTV document through the Simple XML framework, which creates each class by its
 * no-argument constructor and then sets the annotated fields. @field: puts each annotation on the
 * backing field, where Simple looks for it. Programmes refer to their channel by the channel's id
 * attribute. Every binding has required = false, so a missing element or attribute leaves the
 * field null instead of failing the parse.
 */
package io.norvaza.data.response.epg

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * An XMLTV document: <tv> with <channel> and <programme> elements. Unknown elements are skipped.
 */
@Root(name = "tv", strict = false)
class EpgXmlResponse {
    /**
     * inline = true reads repeated <channel> elements placed directly under <tv>, with no wrapping
     * list element.
     */
    @field:ElementList(entry = "channel", inline = true, required = false)
    var channels: List<Channel>? = null

    @field:ElementList(entry = "programme", inline = true, required = false)
    var programs: List<Programme>? = null

    @Root(name = "channel", strict = false)
    class Channel {
        @field:Attribute(name = "id", required = false)
        var id: String? = null

        @field:Element(name = "display-name", required = false)
        var name: Value? = null

        @field:Element(name = "icon", required = false)
        var icon: Icon? = null
    }

    @Root(name = "programme", strict = false)
    class Programme {
        @field:Attribute(name = "channel", required = false)
        var channel: String? = null

        @field:Attribute(name = "start", required = false)
        var start: String? = null

        @field:Attribute(name = "stop", required = false)
        var stop: String? = null

        @field:Element(name = "title", required = false)
        var title: Value? = null

        @field:Element(name = "desc", required = false)
        var description: Value? = null
    }

    @Root(strict = false)
    class Value {
        @field:Text(required = false)
        var text: String? = null
    }

    @Root(name = "icon", strict = false)
    class Icon {
        @field:Attribute(name = "src", required = false)
        var src: String? = null
    }
}
