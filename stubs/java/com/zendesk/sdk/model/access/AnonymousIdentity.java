// Stand-in for the Zendesk SDK v1's AnonymousIdentity: a user known only by an e-mail address.
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {

    private final String email;

    private AnonymousIdentity(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "AnonymousIdentity{email=" + email + "}";
    }

    public static class Builder {

        private String email;

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(email);
        }
    }
}
