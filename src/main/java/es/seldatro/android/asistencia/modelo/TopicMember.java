/*
 * Adds an organiser Member to TopicBase. The copy constructor duplicates that member, while the
 * setter stores the reference exactly as passed.
 */
package es.seldatro.android.asistencia.modelo;

/**
 * Topic of an attendance event together with the member who organises it.
 */
public class TopicMember extends TopicBase {
    private Member member;

    public TopicMember() {
        super();
    }

    /**
     * Copies the topic fields and the member; a topic without member stays without one.
     */
    public TopicMember(TopicMember topicMember) {
        super(topicMember);
        // Gives the copy its own Member object instead of sharing the source's. A null topicMember
        // is not accepted, since this line dereferences it.
        this.member = topicMember.member == null ? null : new Member(topicMember.member);
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
