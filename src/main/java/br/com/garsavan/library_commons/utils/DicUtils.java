/*
 * Suggests dictionary words close to a typed term. returnSuggestions reads the asset word list
 * line by line and scores each lowercased, trimmed word against the term with
 * calcDistanceByLevenshteinsLogic. Words scoring 0 or 1 are kept as "distance-word" strings, put
 * in order by sortWords and stripped of the prefix, so at most nbSuggestions words come back. All
 * state is local, so each call reads the whole file again.
 */
package br.com.garsavan.library_commons.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DicUtils {

    /**
     * Returns null if the asset cannot be read. Otherwise it returns exactly nbSuggestions slots,
     * with a null tail when fewer words matched. Dictionary words are lowercased but term is not,
     * so term should be lowercase and non-empty, because its first character is read for every
     * word.
     */
    public String[] returnSuggestions(Context context, String term, int nbSuggestions) {
        String curDictWord = null;
        String[] dictWordArray = new String[20000];
        InputStream is;

        int temp = 0;
        int count = 0;

        InputStreamReader isr;

        try {

            is = context.getAssets().open("portuguesewords.txt");

            isr = new InputStreamReader(is);

            BufferedReader br = new BufferedReader(isr);

            String CurrentLine = br.readLine();
            while (CurrentLine != null) {
                curDictWord = CurrentLine.toLowerCase().trim();
                int distance = this.calcDistanceByLevenshteinsLogic(curDictWord, term);

                // Only distances 0 and 1 are kept, so each prefix is a single digit, and plain
                // string order puts every exact match ahead of every one-edit match.
                if (distance <= 1) {
                    dictWordArray[count] = distance + "-" + curDictWord;
                    count++;
                }

                CurrentLine = br.readLine();
            }
            br.close();

        } catch (IOException e) {
            System.err.println("Failed to read the file.");
            e.printStackTrace();
            return null;
        }

        String[] sortedStr = sortWords(dictWordArray);

        String[] result = new String[nbSuggestions];
        temp = 0;
        while (temp < nbSuggestions) {
            try {
                // A null slot past the last match makes split throw, and the catch ends the copy
                // there, leaving the remaining result slots null.
                String[] tempStr = sortedStr[temp].split("-");
                result[temp] = tempStr[1];
                System.out.println(tempStr[0] + " " + tempStr[1]);
            } catch (Exception e) {
                break;
            }

            temp++;
        }

        return result;
    }

    /**
     * Sorts in place by swapping any later, smaller entry into slot i, and returns the same array.
     * For example, "1-casa" and "0-cas" end up as "0-cas", "1-casa".
     */
    private String[] sortWords(String[] dictWordDist) {
        int length = dictWordDist.length;

        for (int i = 0; i < length - 1; i++) {
            for (int j = i + 1; j < dictWordDist.length; j++)
                try {
                    // unused slots are null and only follow the filled ones
                    if (dictWordDist[j] == null) {
                        break;
                    }
                    if (dictWordDist[i].compareTo(dictWordDist[j]) > 0) {
                        String temp = dictWordDist[i];
                        dictWordDist[i] = dictWordDist[j];
                        dictWordDist[j] = temp;
                    }
                } catch (Exception e2) {
                    return dictWordDist;
                }
        }
        return dictWordDist;
    }

    /**
     * Keeps one row of costs over the dictionary word. The first loop fills it for the term's
     * first character, then each later term character rewrites the row left to right, with value
     * carrying the cell being built. Traced for word "ab" and term "ab": the first row is 0, 0, 1,
     * and the second character yields 1 and then 0, so the result is 0.
     */
    private int calcDistanceByLevenshteinsLogic(String wordFromDic, String wordFromUser) {
        int value = 0;
        int k = 0;
        int[] costs = new int[wordFromDic.length() + 1];

        for (int i = 1; i <= wordFromDic.length(); i++) {
            if ((wordFromDic.charAt(i - 1)) == wordFromUser.charAt(0)) {
                costs[i] = calcMin(costs[i - 1], (i - 1), i);
            } else {
                // it was a substitution, so increment
                costs[i] = calcMin(costs[i - 1], (i - 1), i) + 1;
            }
        }
        // For a one-character term the loop below never runs and this last cell is the result;
        // word "ab" against "a" gives 1.
        value = costs[wordFromDic.length()];

        for (int j = 1; j < wordFromUser.length(); j++) {
            value = j + 1;
            for (k = 1; k <= wordFromDic.length(); k++) {
                int newValue;
                if (wordFromDic.charAt(k - 1) == wordFromUser.charAt(j)) {
                    newValue = calcMin(value, costs[k - 1], costs[k]);
                } else {
                    newValue = calcMin(value, costs[k - 1], costs[k]) + 1;
                }
                // The earlier cell is overwritten only after newValue is computed, so costs[k-1]
                // and costs[k] still hold the previous row during the comparison.
                costs[k - 1] = value;
                value = newValue;
            }
            // After the inner loop k is one past the word length, so this stores the row's final
            // cell at the word-length index.
            costs[k - 1] = value;
        }
        return value;
    }

    /**
     * Returns the smallest of three values; on ties the earlier argument wins, which yields the
     * same number.
     */
    private static int calcMin(int i, int j, int k) {
        if (i <= j && i <= k) {
            return i;
        }
        if (j <= i && j <= k) {
            return j;
        } else {
            return k;
        }
    }
}
