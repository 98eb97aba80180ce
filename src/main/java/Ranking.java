/**
 * One saved run: its score and the mission it reached.
 */
public class Ranking {
	private int score;
	/**
	 * Filled from Assets.difficulty when Progression saves the run.
	 */
	private int level;

	public Ranking(int score, int level) {
		this.score = score;
		this.level = level;
	}

	public int getScore() {
		return score;
	}

	public int getLevel() {
		return level;
	}
}
