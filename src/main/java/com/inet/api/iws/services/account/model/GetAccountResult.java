/*
 * Wraps the single Account a GetAccount call returns. The account is null until set, and toString
 * embeds the account's own text, or null.
 */
package com.inet.api.iws.services.account.model;

/**
 * Result of the GetAccount operation.
 */
public class GetAccountResult {

    private Account account;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetAccountResult{");
        sb.append("account=").append(account);
        sb.append('}');
        return sb.toString();
    }
}
