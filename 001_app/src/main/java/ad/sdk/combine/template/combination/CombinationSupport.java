package ad.sdk.combine.template.combination;

import java.util.List;

import ad.sdk.combine.template.combination.api.AdCombination;

/**
 * What the banner assembler asks of its host for the candidate combinations.
 */
public interface CombinationSupport {

    /**
     * Adds the combination to the candidates when it is complete.
     */
    void addCombination(List<AdCombination> candidates, AdCombination combination);

    /**
     * Sorts the candidates so that the one to use comes first.
     */
    void sortCombinations(List<AdCombination> candidates);

    void logCombination(AdCombination combination, String tag);
}
