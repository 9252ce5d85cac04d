package com.zenrira;

/**
 * Two doctor ids; the referral click handler copies id onward.
 */
public class ReferralDoctor {
    public String doctorId, id;
}
