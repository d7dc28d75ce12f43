package com.lanroto.connect4.model;

/**
 * A listed option, identified by its id.
 */
public final class Option {
    public String id;
    public String label;

    public Option(String id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality uses id alone, so options with the same id and different labels are equal; a
        // null id throws here.
        return (other instanceof Option) && ((Option)other).id.equals(id);
    }

    @Override
    public final int hashCode() {
        // From the id alone, as equals is.
        return id.hashCode();
    }
}
